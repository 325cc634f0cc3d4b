/*
 * Supplies the content of an about screen from a(Context). After tinting the navigation bar on
 * newer devices, it fills three builder objects with labels, icons and actions: the app header,
 * version, a changelog read from a bundled HTML asset, a licenses item, developer details with a
 * web link, and rating and feedback items. It then returns all three together inside one
 * com.a.a.d.b.
 */
package com.dalvovik.textrepeater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.a.a.b_2;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutActivity extends b_2 {
    /**
     * Color resource id that every icon below is tinted with, resolved through
     * ContextCompat.getColor; being protected and non-final, a subclass can assign another id
     * before a(Context) runs.
     */
    protected int iconColor = R.color.mal_color_icon_light_theme;

    @Override
    protected com.a.a.d.b a(Context context) {

        // setNavigationBarColor exists only from API 21, so older devices skip the call and keep
        // their default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        com.a.a.d.a.a_2 builder = new com.a.a.d.a.a_2();
        builder.a(new com.a.a.c.d.a()
                .a("Text Repeater")
                .b("Presented by Sample Studio")
                .a(R.mipmap.ic_launcher)
                .a());

        builder.a(com.a.a.a_2.a(context,
                new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_information_outline)
                        .color(ContextCompat.getColor(context, iconColor)).sizeDp(18),
                "Version", false));

        // An IOException from opening or reading Changelog.html is caught and its stack trace
        // printed, so the rest of the screen still builds, just without a changelog.
        try
        {
            StringBuilder text = new StringBuilder();
            InputStream is = getApplication().getAssets().open("Changelog.html");
            // readLine strips line terminators and the loop appends without adding them back, so
            // "<p>a</p>" and "<p>b</p>" are joined as "<p>a</p><p>b</p>".
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            br.close();
            // Added inside the try, so the changelog item appears only after the whole asset was
            // read.
            builder.a(new com.a.a.c.a.a_2()
                    .a("Changelog")
                    .a(new IconicsDrawable(context)
                            .icon(CommunityMaterial.Icon.cmd_history)
                            .color(ContextCompat.getColor(context, iconColor))
                            .sizeDp(18))
                    .a(com.a.a.a_2.a(context, "Changelog", text.toString(), false, true))
                    .a());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sits after the try/catch, so the licenses item is added whether or not the changelog
        // could be read.
        builder.a(new com.a.a.c.a.a_2()
                .a("Licenses")
                .a(new IconicsDrawable(context)
                        .icon(CommunityMaterial.Icon.cmd_book)
                        .color(ContextCompat.getColor(context, iconColor))
                        .sizeDp(18))
                .a(new com.a.a.c.c() {
                    @Override
                    public void a() {
                        // The anonymous class can capture the context parameter only because it is
                        // never reassigned (effectively final).
                        startActivity(new Intent(context, OssLicensesMenuActivity.class));
                    }
                })
                .a());

        com.a.a.d.a.a_2 developer = new com.a.a.d.a.a_2();

        developer.a("Developer");

        developer.a(new com.a.a.c.a.a_2()
                .a("Jordan Smith")
                .b("India")
                .a(new IconicsDrawable(context)
                        .icon(CommunityMaterial.Icon.cmd_account)
                        .color(ContextCompat.getColor(context, iconColor))
                        .sizeDp(18))
                .a());

        developer.a(new com.a.a.c.a.a_2()
                .a("Visit GitHub")
                .a(new IconicsDrawable(context)
                        .icon(CommunityMaterial.Icon.cmd_github_circle)
                        .color(ContextCompat.getColor(context, iconColor))
                        .sizeDp(18))
                .a(com.a.a.a_2.a(context, Uri.parse("https://github.com/sample-developer")))
                .a());

        com.a.a.d.a.a_2 support_developer = new com.a.a.d.a.a_2();

        support_developer.a("Support Development");

        support_developer.a(com.a.a.a_2.a(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_star)
                .color(ContextCompat.getColor(context, iconColor))
                .sizeDp(18), "Rate this app", null));

        support_developer.a(com.a.a.a_2.a(context, new IconicsDrawable(context).icon(CommunityMaterial.Icon.cmd_email)
                .color(ContextCompat.getColor(context, iconColor))
                .sizeDp(18), "Send feedback", true, "feedback@samplestudio.example",
                "Feedback regarding Text Repeater"));

        // The argument order fixes the order of the three groups: header group first, then
        // developer, then support.
        return new com.a.a.d.b(builder.a(), developer.a(), support_developer.a());
    }


    /**
     * Callers of m() always receive null.
     */
    @Override
    protected CharSequence m() {
        return null;
    }
}
