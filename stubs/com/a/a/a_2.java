// Stand-in for the about-page library, written for this app.
package com.a.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.a.a.c.c;

/** Ready-made items and click actions. */
public final class a_2 {
    private a_2() {
    }

    /** "Version" item; subtext is versionName, plus " (versionCode)" when withCode. */
    public static com.a.a.c.a a(Context context, Drawable icon, CharSequence text, boolean withCode) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + (withCode ? " (" + info.versionCode + ")" : "");
        } catch (PackageManager.NameNotFoundException e) {
            version = "Unknown";
        }
        return new com.a.a.c.a.a_2().a(s(text)).b(version).a(icon).a();
    }

    /** Shows html in a WebView dialog; zoom enables WebView zooming, cancelable lets back/outside close it. */
    public static c a(final Context context, final String title, final String html,
                      final boolean zoom, final boolean cancelable) {
        return new c() {
            @Override
            public void a() {
                WebView web = new WebView(context);
                web.getSettings().setSupportZoom(zoom);
                web.getSettings().setBuiltInZoomControls(zoom);
                web.loadData(html, "text/html; charset=utf-8", "UTF-8");
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setView(web)
                        .setCancelable(cancelable)
                        .setPositiveButton("Close", null)
                        .show();
            }
        };
    }

    /** Opens uri with ACTION_VIEW. */
    public static c a(final Context context, final Uri uri) {
        return new c() {
            @Override
            public void a() {
                start(context, new Intent(Intent.ACTION_VIEW, uri));
            }
        };
    }

    /** "Rate this app" item opening this app's store page (market: first, then the web page). */
    public static com.a.a.c.a a(final Context context, Drawable icon, CharSequence text, CharSequence subText) {
        final String id = context.getPackageName();
        return new com.a.a.c.a.a_2().a(s(text)).b(s(subText)).a(icon).a(new c() {
            @Override
            public void a() {
                if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)))) {
                    start(context, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                }
            }
        }).a();
    }

    /** "Send feedback" item mailing email with the given subject; shows the address when showAddress. */
    public static com.a.a.c.a a(final Context context, Drawable icon, CharSequence text, boolean showAddress,
                                final String email, final String subject) {
        return new com.a.a.c.a.a_2().a(s(text)).b(showAddress ? email : null).a(icon).a(new c() {
            @Override
            public void a() {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                start(context, intent);
            }
        }).a();
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String s(CharSequence text) {
        return text == null ? null : text.toString();
    }
}
