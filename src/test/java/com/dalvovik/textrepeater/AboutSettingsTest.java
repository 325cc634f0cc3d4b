/*
 * Robolectric tests for the settings and about screens. settingsSwitchPersists checks that the
 * save switch writes to the shared preferences and that a freshly built activity reads the value
 * back. The about test finds each row by its tag, clicks it and inspects the intent the activity
 * started or the dialog it opened.
 */
package com.dalvovik.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutSettingsTest {

    /**
     * Rows are tagged with their visible label, so the label text is the lookup key; a missing tag
     * gives null.
     */
    static View item(Activity about, String text) {
        return about.getWindow().getDecorView().findViewWithTag(text);
    }

    static Intent click(Activity about, String text) {
        item(about, text).performClick();
        // Returns null if the click started no activity, and the caller's assertion then fails
        // with a NullPointerException.
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void settingsSwitchPersists() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch save = settings.findViewById(R.id.switch_save_whatsapp_no);
        assertFalse(save.isChecked());
        save.performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("SaveWhatsAppNo", false));
        // A second activity is built from scratch, so a checked switch here can only come from the
        // stored preference.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) settings.findViewById(R.id.switch_save_whatsapp_no)).isChecked());
    }

    @Test
    public void aboutShowsItsCardsAndEachActionStartsItsIntent() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ViewGroup cards = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The content view's first child holds the cards, and the first of those must have three
        // children.
        assertEquals(3, ((ViewGroup) cards.getChildAt(0)).getChildCount());
        assertEquals("3.1", ((TextView) ((ViewGroup) ((ViewGroup) item(about, "Version")).getChildAt(1)).getChildAt(1)).getText().toString());
        assertEquals(OssLicensesMenuActivity.class.getName(), click(about, "Licenses").getComponent().getClassName());
        assertEquals("https://github.com/sample-developer", click(about, "Visit GitHub").getDataString());
        assertEquals("market://details?id=com.dalvovik.textrepeater", click(about, "Rate this app").getDataString());
        Intent mail = click(about, "Send feedback");
        assertEquals("mailto:feedback@samplestudio.example", mail.getDataString());
        assertEquals("Feedback regarding Text Repeater", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        item(about, "Changelog").performClick();
        // The changelog opens a dialog rather than an activity, so the test checks the latest
        // dialog's title instead of using click.
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Changelog", title.getText().toString());
    }
}
