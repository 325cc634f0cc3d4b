/*
 * Robolectric tests that build MainActivity, drive its views, drawer and dialogs, and check what
 * reaches the clipboard, the started intents, toasts and the "data" preferences. setUp stores
 * last-used version 31 so a normal start shows no changelog dialog, and the first test clears that
 * to see the dialog appear once. Tests that expect an outgoing intent first call handle() so the
 * package manager has an activity for it. repeatAb() gives the repeat tab the output "ababab" for
 * the copy, share and WhatsApp actions to carry.
 */
package com.dalvovik.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextRepeaterTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // With version 31 already stored, start() shows no changelog;
        // backClosesTheDrawerThenAsksBeforeExit relies on this when it expects no dialog at all.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        prefs.edit().putInt("lastUsedVersion", 31).apply();
    }

    /**
     * Registers an activity of another package with a DEFAULT-category filter for the action: with
     * a null scheme the filter matches text/plain data, otherwise the given URI scheme. The
     * DEFAULT category is needed because implicit intents passed to startActivity are resolved as
     * if they carried it. TextToolboxTest calls this too.
     */
    public static void handle(String action, String scheme) {
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        IntentFilter filter = scheme == null ? IntentFilter.create(action, "text/plain") : new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null)
            filter.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Generates "ab" three times on the repeat tab. */
    static void repeatAb(MainActivity activity) {
        ((EditText) activity.findViewById(R.id.editText_input_text)).setText("ab");
        ((EditText) activity.findViewById(R.id.editText_repetition_limit)).setText("3");
        activity.findViewById(R.id.button_generate).performClick();
    }

    @Test
    public void startsWithThreeTabsAndTheChangelogOncePerVersion() {
        // Clearing the preferences removes the stored version, so this start must show the
        // changelog and then record 31.
        prefs.edit().clear().apply();
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.textrepeater_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Repeat Text", pager.getAdapter().getPageTitle(0));
        assertEquals("Random Text", pager.getAdapter().getPageTitle(1));
        assertEquals("Text to Emoji", pager.getAdapter().getPageTitle(2));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.nav_catalogue).isVisible());
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        assertEquals(31, prefs.getInt("lastUsedVersion", 0));
        changelog.dismiss();
        // A second start finds 31 stored and shows nothing new, so the latest dialog is still the
        // dismissed changelog.
        start();
        assertEquals(changelog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void copyPutsTheTabsTextOnTheClipboard() {
        MainActivity activity = start();
        repeatAb(activity);
        activity.findViewById(R.id.fab_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ababab", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyWithNoTextCopiesNothing() {
        MainActivity activity = start();
        // With no output generated, the copy action puts no clip on the clipboard at all rather
        // than an empty one.
        activity.findViewById(R.id.fab_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void shareStartsActionSend() {
        // A text/plain ACTION_SEND handler is registered so the share intent can resolve.
        handle(Intent.ACTION_SEND, null);
        MainActivity activity = start();
        repeatAb(activity);
        activity.findViewById(R.id.fab_send).performClick();
        // The recorded intent is ACTION_SEND itself, not a chooser wrapping it, with the output as
        // EXTRA_TEXT.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("ababab", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emojiTabOutputIsWhatTheFabUses() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.textrepeater_viewpager);
        pager.setCurrentItem(2);
        // Finds the emoji tab's fragment among those the pager added; if several matched, the last
        // would be used.
        TextToEmojiFragment emoji = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof TextToEmojiFragment)
                emoji = (TextToEmojiFragment) fragment;
        // Writing straight into outputText, without generating, shows that the copy fab reads that
        // field for the current tab.
        emoji.outputText.setText("x");
        activity.findViewById(R.id.fab_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * A fixed 360x640dp mdpi screen and native graphics give real text measurement, so the width
     * check on the code and number fields means something.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void whatsAppDialogFillsTheCodeAndSendsAndSavesTheNumber() {
        // With saving switched on, a successful send stores the number and the spinner position.
        prefs.edit().putBoolean("SaveWhatsAppNo", true).apply();
        handle(Intent.ACTION_VIEW, "whatsapp");
        MainActivity activity = start();
        repeatAb(activity);
        activity.findViewById(R.id.fab_whatsapp_direct).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling runs work the dialog posted, which fills the country code field.
        ShadowLooper.idleMainLooper();
        EditText code = dialog.findViewById(R.id.editTextCountryCode);
        assertEquals("+354", code.getText().toString());
        EditText number = dialog.findViewById(R.id.editTextWhatsAppNumber);
        assertTrue(code.getWidth() > 0 && number.getWidth() > 0);
        CustomSearchableSpinner spinner = dialog.findViewById(R.id.spinner_countries);
        // Position 98 is the entry the test expects to show as IN with code +91.
        spinner.setSelection(98);
        ShadowLooper.idleMainLooper();
        assertEquals("+91", code.getText().toString());
        assertEquals("IN", ((TextView) spinner.getSelectedView()).getText().toString());
        number.setText("12345");
        dialog.findViewById(R.id.buttonWhatsAppDirect).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The URI joins code and number with no separator and appends the generated text: "+91"
        // and "12345" give phone=+9112345.
        assertEquals("whatsapp://send/?phone=+9112345&text=ababab", sent.getDataString());
        // The number is stored without its country code; the code comes back through the saved
        // spinner position.
        assertEquals("12345", prefs.getString("WhatsAppNo", null));
        assertEquals(98, prefs.getInt("CountrySpinnerPosition", 0));
    }

    @Test
    public void whatsAppWithoutTheAppOnlyToasts() {
        MainActivity activity = start();
        repeatAb(activity);
        activity.findViewById(R.id.fab_whatsapp_direct).performClick();
        // No handler was registered for the whatsapp scheme here, so the click starts nothing,
        // shows a toast and stores no number.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonWhatsAppDirect).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("WhatsApp is not installed!", ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("WhatsAppNo", null));
    }

    @Test
    public void feedbackDialogSendsAMailtoIntent() {
        handle(Intent.ACTION_SENDTO, "mailto");
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_feedback));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The recipient travels in EXTRA_EMAIL while the URI stays a bare "mailto:".
        assertEquals("mailto:", sent.getDataString());
        assertEquals("feedback@app.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void navItemsStartTheirIntents() {
        MainActivity activity = start();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each getNextStartedActivity call takes the oldest recorded intent, so every assertion
        // checks the intent of the selection just before it. Rating goes to the web store page for
        // this package.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvovik.textrepeater",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dalvovik.textrepeater"));
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_getmoreapps));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/developer?id="));
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_remove_Ads));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("textrepeaterpro"));
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        // With the drawer open, back closes it and shows no exit dialog.
        activity.onBackPressed();
        // Each pass moves the clock a second and lets the drawer's scroller advance, which is
        // enough for the closing slide to finish.
        for (int frame = 0; frame < 2; frame++) { // the drawer slides shut
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No dialog of any kind has shown so far, which also confirms that the start showed no
        // changelog.
        assertNull(ShadowDialog.getLatestDialog());
        // With the drawer shut, back asks for confirmation, and its positive button finishes the
        // activity.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
