/*
 * Decides on each start call whether to show a star-rating dialog, keeping the first-use time, the
 * use count and an answered flag in a private preferences file. start updates the counts and calls
 * showDialog when the dialog is due. The dialog's three buttons then write back to the same
 * preferences and report to the config's listener, and later start calls see what they wrote.
 */
package com.rating.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ui.resources.ResourceIds;

/**
 * Counts the app's uses in its own preferences and, once both thresholds of its RatingConfig are
 * met, asks for a rating until the user answers it for good.
 */
public class AppRater {
    static final String PREFS = "app_rater";
    static final String FIRST_USE = "first_use";
    static final String USES = "uses";
    static final String ANSWERED = "answered";
    /**
     * Milliseconds in a day, held as a long so that daysUntilPrompt * DAY is computed in long
     * arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context;
    private final RatingConfig config;
    private final SharedPreferences prefs;

    public AppRater(Context context, RatingConfig config) {
        this.context = context;
        this.config = config;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts this use and shows the dialog when it is due.
     */
    public void start() {
        // Once ANSWERED is set, uses stop being counted and the dialog never returns.
        if (prefs.getBoolean(ANSWERED, false))
            return;
        long now = System.currentTimeMillis();
        // On the first call the stored value is missing, so now becomes the first use and the edit
        // below saves it.
        long firstUse = prefs.getLong(FIRST_USE, now);
        int uses = prefs.getInt(USES, 0) + 1;
        prefs.edit().putLong(FIRST_USE, firstUse).putInt(USES, uses).apply();
        // Example: with usesUntilPrompt 5 and daysUntilPrompt 3, the fifth call shows the dialog
        // only if at least three days have passed since the first; otherwise each later call
        // checks again. Dismissing the dialog without pressing a button leaves the counts as they
        // are, so it shows again on the next start.
        if (uses >= config.usesUntilPrompt && now - firstUse >= config.daysUntilPrompt * DAY)
            showDialog();
    }

    private void showDialog() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.stars, null);
        ((TextView) view.findViewById(ResourceIds.IdRes.text_content)).setText(ResourceIds.StringRes.nc_utils_rate_dialog_message);
        final RatingBar ratingBar = (RatingBar) view.findViewById(ResourceIds.IdRes.ratingBar);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(ResourceIds.StringRes.nc_utils_rate_dialog_title)
                .setView(view)
                .setPositiveButton(ResourceIds.StringRes.nc_utils_rate_dialog_ok, null)
                .setNegativeButton(ResourceIds.StringRes.nc_utils_rate_dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(ANSWERED, true).apply();
                        config.listener.onNoClicked();
                    }
                })
                .setNeutralButton(ResourceIds.StringRes.nc_utils_rate_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asked again after as many days and uses as the first time.
                        prefs.edit().remove(FIRST_USE).remove(USES).apply();
                        config.listener.onCancelClicked();
                    }
                })
                .create();
        dialog.show();
        // Set after show, so that OK with no star keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast drops fractions, so a rating of 0.5 counts as 0 and gets the toast.
                int stars = (int) ratingBar.getRating();
                if (stars == 0) {
                    Toast.makeText(context, ResourceIds.StringRes.nc_utils_rate_dialog_please_select_a_rating, Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.edit().putBoolean(ANSWERED, true).apply();
                dialog.dismiss();
                // With positiveStars 4, four or five stars go to onPositiveRating and one to three
                // stars go to onNegativeRating.
                if (stars >= config.positiveStars)
                    config.listener.onPositiveRating(stars);
                else
                    config.listener.onNegativeRating(stars);
            }
        });
    }
}
