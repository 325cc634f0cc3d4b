/*
 * Tests AppRater, which keeps a use count, the first-use time and an answered flag in its own
 * preferences, and shows a rating dialog from start() once enough uses and days have passed. The
 * answer goes to the StateListener from RatingConfig, whose callbacks are logged into heard in
 * order. With the config used here, the dialog appears on the fifth start when the first use lies
 * eight days back, and due() presets exactly that state.
 */
package com.rating.dialog.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalvovik.textrepeater.MainActivity;
import com.dalvovik.textrepeater.R;
import com.dalvovik.textrepeater.SettingsActivity;
import com.ui.resources.ResourceIds;
import com.ui.resources.StateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    static final long EIGHT_DAYS = 8L * 24 * 60 * 60 * 1000;
    SharedPreferences prefs;
    /**
     * Each listener callback appends a word, so the whole sequence of answers is checked as one
     * string.
     */
    StringBuilder heard = new StringBuilder();
    AppRater rater;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppRater.PREFS, Context.MODE_PRIVATE);
        StateListener listener = new StateListener() {
            public void onNoClicked() { heard.append("no "); }
            public void onPositiveRating(int stars) { heard.append("positive").append(stars).append(' '); }
            public void onCancelClicked() { heard.append("cancel "); }
            public void onNegativeRating(int stars) { heard.append("negative").append(stars).append(' '); }
        };
        // The rater shows its dialog on the activity it is given, here a set-up SettingsActivity.
        rater = new AppRater(Robolectric.buildActivity(SettingsActivity.class).setup().get(), new RatingConfig(7, 4, 5, listener));
    }

    /** A use that the thresholds let through: the fifth, eight days after the first. */
    AlertDialog due() {
        prefs.edit().putInt(AppRater.USES, 4).putLong(AppRater.FIRST_USE, System.currentTimeMillis() - EIGHT_DAYS).apply();
        rater.start();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void press(AlertDialog dialog, int button, int stars) {
        ((RatingBar) dialog.findViewById(ResourceIds.IdRes.ratingBar)).setRating(stars);
        // The button's handler reads the stars set just above; idling lets anything it posted run.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void copyingOnALaterLaunchAsksAndAGoodRatingOpensTheStore() {
        // Version 31 keeps the changelog from showing, so the latest dialog after the copy is the
        // rater's.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putInt("lastUsedVersion", 31).putBoolean("IsFirstLaunch", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_input_text)).setText("a");
        ((EditText) activity.findViewById(R.id.editText_repetition_limit)).setText("2");
        activity.findViewById(R.id.button_generate).performClick();
        // The counters are preset after generating, so the rater run by the copy counts the fifth
        // use, eight days on.
        prefs.edit().putInt(AppRater.USES, 4).putLong(AppRater.FIRST_USE, System.currentTimeMillis() - EIGHT_DAYS).apply();
        activity.findViewById(R.id.fab_copy).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("If you enjoy using this app, would you mind taking a moment to rate it?",
                ((TextView) dialog.findViewById(ResourceIds.IdRes.text_content)).getText().toString());
        // Five stars counts as positive and opens the web store page for the app.
        press(dialog, AlertDialog.BUTTON_POSITIVE, 5);
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvovik.textrepeater",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void asksOnlyOnceBothThresholdsAreMet() {
        // Five starts in a row reach the use count, but no time has passed, so no dialog appears.
        for (int use = 0; use < 5; use++)
            rater.start();
        assertNull(ShadowDialog.getLatestDialog());
        // With three uses stored, the next start is the fourth and still too few; the one after it
        // is the fifth and shows the dialog.
        prefs.edit().putInt(AppRater.USES, 3).putLong(AppRater.FIRST_USE, System.currentTimeMillis() - EIGHT_DAYS).apply();
        rater.start();
        assertNull(ShadowDialog.getLatestDialog());
        rater.start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void okWithoutAStarAsksForOne() {
        AlertDialog dialog = due();
        // OK with no star only shows a toast; the dialog stays open and no callback fires.
        press(dialog, AlertDialog.BUTTON_POSITIVE, 0);
        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", heard.toString());
    }

    @Test
    public void ratingsSplitAtPositiveStarsAndStopThePrompts() {
        press(due(), AlertDialog.BUTTON_POSITIVE, 4);
        // Answering sets ANSWERED, which blocks further prompts, so it is cleared here to get a
        // second dialog.
        prefs.edit().putBoolean(AppRater.ANSWERED, false).apply();
        // Three stars fall on the negative side, four on the positive.
        press(due(), AlertDialog.BUTTON_POSITIVE, 3);
        Dialog last = ShadowDialog.getLatestDialog();
        // After the second answer, no new dialog appears even with the thresholds met.
        due();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals("positive4 negative3 ", heard.toString());
    }

    @Test
    public void noStopsThePrompts() {
        // The negative button reports onNoClicked with no stars set and ends prompting, as a
        // rating does.
        press(due(), AlertDialog.BUTTON_NEGATIVE, 0);
        Dialog last = ShadowDialog.getLatestDialog();
        due();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals("no ", heard.toString());
    }

    @Test
    public void cancelStartsTheCountAgain() {
        // The neutral button is cancel: it reports onCancelClicked and resets the use count, so
        // the next start counts 1 and shows nothing.
        press(due(), AlertDialog.BUTTON_NEUTRAL, 0);
        assertEquals("cancel ", heard.toString());
        Dialog last = ShadowDialog.getLatestDialog();
        rater.start();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getInt(AppRater.USES, 0));
    }
}
