/*
 * Builds the content of an about screen in three groups: app details (version, changelog,
 * licenses, privacy policy), developer details with a profile link, and support actions for rating
 * and sending feedback. Each icon is an IconicsDrawable tinted with the color resolved from
 * iconColor and sized to 18dp. The changelog entry is added only when the bundled Changelog.html
 * asset reads without an IOException. If the read fails, the remaining entries are still added.
 * The three groups are combined into the returned object.
 */
package com.dalvovik.textrepeater.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.a.a.b_2;
import com.a.a.c.c;
import com.a.a.c.d;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.dalvovik.textrepeater.R;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutActivity extends b_2 {
    
    /**
     * A color resource id, not a color value; each icon resolves it through ContextCompat.getColor
     * before use.
     */
    protected int iconColor = R.color.mal_color_icon_light_theme;
    
    @Override
    protected CharSequence l() {
        return null;
    }

    @Override
    protected com.a.a.d.b a(final Context context) {
        // setNavigationBarColor exists only from API 21 (Lollipop), so this guard stops older
        // devices from calling a missing method. Below that level the bar keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        
        /*
        * About
        * */
        com.a.a.d.a_2.a_3 aboutApp = new com.a.a.d.a_2.a_3();
        aboutApp.a(new d.a_2().a(getResources().getString(R.string.app_name)).b("Presented by Sample Studio").a(R.mipmap.ic_launcher).a());

        aboutApp.a(com.a.a.a_2.a(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_information_outline).color(ContextCompat.getColor(context, iconColor)).sizeDp(18), "Version", false));

        try {
            StringBuilder buf = new StringBuilder();
            // The asset is read as UTF-8 and fully buffered into a string before the entry is
            // built, so a read failure leaves no half-built changelog entry.
            InputStream json = getApplication().getAssets().open("Changelog.html");
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));

            String str;
            // readLine strips line terminators and nothing is appended in their place. Text split
            // across two lines therefore joins without a space, for example "foo" and "bar" become
            // "foobar".
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();
            aboutApp.a(new com.a.a.c.a_2.a_3()
            .a("Changelog")
            .a(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_history).color(ContextCompat.getColor(context, iconColor)).sizeDp(18))
            .a(com.a.a.a_2.a(context, "Changelog", buf.toString(), false, true))
            .a());
        } catch (IOException e) {
            // Only the changelog entry is lost here, because the licenses, privacy, developer and
            // support entries are built after the catch.
            e.printStackTrace();
        }
        
        aboutApp.a(new com.a.a.c.a_2.a_3()
        .a("Licenses")
        .a(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_book).color(ContextCompat.getColor(context, iconColor)).sizeDp(18))
        .a(new c() {
            @Override
            public void a() {
                // Uses the context passed into this method, not this activity, to build the
                // intent.
                startActivity(new Intent(context, OssLicensesMenuActivity.class));
            }
        })
        .a());

        aboutApp.a(new com.a.a.c.a_2.a_3()
                .a("Privacy Policy")
                .a(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_lock).color(ContextCompat.getColor(context, iconColor)).sizeDp(18))
                .a(com.a.a.a_2.a(context, Uri.parse("https://policies.example/Privacy-Policy")))
                .a());

        /*
        * Developer
        * */
        
        com.a.a.d.a_2.a_3 developer = new com.a.a.d.a_2.a_3();
        developer.a("Developer")
                .a(new com.a.a.c.a_2.a_3()
            .a("Jane Doe")
            .b("India")
                .a(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_account).color(ContextCompat.getColor(context, iconColor)).sizeDp(18))
            .a());

        developer.a(new com.a.a.c.a_2.a_3()
        .a("Visit GitHub")
        .a(new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_github_circle).color(ContextCompat.getColor(context, iconColor)).sizeDp(18))
        .a(com.a.a.a_2.a(context, Uri.parse("https://github.com/janedoe")))
        .a());
        
        
        /*
        * Support Development
        * */
        
        com.a.a.d.a_2.a_3 support = new com.a.a.d.a_2.a_3();
        support.a("Support Development");

        support.a(com.a.a.a_2.a(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_star).color(ContextCompat.getColor(context, iconColor)).sizeDp(18), "Rate this app", null));

        // The last argument is built once, when the screen content is built, by appending the app
        // name from R.string.app_name.
        support.a(com.a.a.a_2.a(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_email).color(ContextCompat.getColor(context, iconColor)).sizeDp(18), "Send feedback", true, "contact@mail.example", "Feedback regarding " + getResources().getString(R.string.app_name)));

        // combine the list-section to display them properly
        return new com.a.a.d.b(
                aboutApp.a(),
                developer.a(),
                support.a()
        );
    }
}
