package com.rating.dialog.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page, or its web page where no store app is installed.
 */
public final class RatingLauncher {
    private RatingLauncher() {
    }

    public static void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null)
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }
}
