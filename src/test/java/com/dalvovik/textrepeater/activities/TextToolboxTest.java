/*
 * Robolectric tests of the toolbox MainActivity, which opens on a grid of eight tool tiles and
 * shows a tool's page in the view pager when a tile is tapped. The tile order is read from
 * "catalogueArrangeOrderString" at start and can be changed with moveItem, which offers an undo
 * snackbar. The order is written back when the activity pauses. start() and open() are also used
 * by ToolsTest, and setUp stores version 52 so no changelog appears unless a test clears it.
 */
package com.dalvovik.textrepeater.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalvovik.textrepeater.R;
import com.dalvovik.textrepeater.TextRepeaterTest;
import com.dalvovik.textrepeater.utils.CatalogueItem;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TextToolboxTest {
    /**
     * Titles in the order shown when no usable order is saved; a title's index here is the number
     * that stands for it in the saved order string.
     */
    static final String[] DEFAULT_ORDER = {"Repeat Text", "Change Case", "Reverse Text", "Space Text",
            "Text to Emoji", "Words to Lines", "Symbol Text", "Number Lines"};
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
        prefs.edit().putInt("lastUsedVersion", 52).apply();
    }

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Lists the adapter's titles, each followed by a comma, in the same form join() produces, so
     * whole orders compare as one string.
     */
    static String order(MainActivity activity) {
        StringBuilder titles = new StringBuilder();
        for (CatalogueItem item : activity.catalogueAdapter.getItems())
            titles.append(item.getTitle()).append(',');
        return titles.toString();
    }

    static String join(String... titles) {
        StringBuilder joined = new StringBuilder();
        for (String title : titles)
            joined.append(title).append(',');
        return joined.toString();
    }

    /**
     * getChildAt counts laid-out children, which matches the tile position only while the grid is
     * unscrolled and the tile is on screen. A down 10 pixels inside the tile's top-left corner and
     * an up 50 ms later make a tap.
     */
    static void tap(MainActivity activity, int position) {
        View tile = activity.recyclerView.getChildAt(position);
        float x = tile.getLeft() + 10, y = tile.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the tile of the given page and returns its fragment. */
    public static <T extends Fragment> T open(MainActivity activity, int page, Class<T> type) {
        tap(activity, page);
        // Idling lets work posted by the tap run before the fragments are searched; an
        // AssertionError naming the type means no such fragment was added.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        throw new AssertionError(type);
    }

    @Test
    public void startsOnTheCatalogueInDefaultOrderAndShowsTheChangelogOncePerVersion() {
        prefs.edit().clear().apply();
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_catalogue).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_content).getVisibility());
        assertEquals(join(DEFAULT_ORDER), order(activity));
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        changelog.dismiss();
        // The second start finds 52 stored, so the latest dialog is still the dismissed changelog.
        start();
        assertEquals(changelog, ShadowDialog.getLatestDialog());
        assertEquals(52, prefs.getInt("lastUsedVersion", 0));
    }

    @Test
    public void aSavedOrderIsRestoredAndAnIncompleteOneIgnored() {
        // A full permutation: the reversed index list gives the reversed titles.
        prefs.edit().putString("catalogueArrangeOrderString", ",7,6,5,4,3,2,1,0,").apply();
        assertEquals(join("Number Lines", "Symbol Text", "Words to Lines", "Text to Emoji", "Space Text",
                "Reverse Text", "Change Case", "Repeat Text"), order(start()));
        // A list naming only two of the eight tiles is not applied, and the default order is used.
        prefs.edit().putString("catalogueArrangeOrderString", ",1,0,").apply();
        assertEquals(join(DEFAULT_ORDER), order(start()));
    }

    @Test
    public void aTileOpensItsTabAndBackReturnsToTheCatalogueThenAsks() {
        prefs.edit().putString("catalogueArrangeOrderString", ",7,6,5,4,3,2,1,0,").apply();
        MainActivity activity = start();
        // In the reversed order, child 1 is Symbol Text, index 6 in the default order, and the
        // pager goes to page 6: pages keep the default order whatever the tiles' order.
        tap(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_content).getVisibility());
        assertEquals(6, activity.viewPager.getCurrentItem());
        // Back from a tool page returns to the grid without a dialog; back on the grid asks before
        // exit.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_catalogue).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navCatalogueShowsTheGrid() {
        MainActivity activity = start();
        tap(activity, 0);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_catalogue).isVisible());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_catalogue));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_catalogue).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fab_menu_container).getVisibility());
    }

    @Test
    public void aMovedTileCanBeUndoneAndItsOrderIsSavedOnPause() {
        // The controller is kept so the test can pause the activity, which triggers the save.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Moving the tile at 0 to position 2 puts Change Case, Reverse Text and Repeat Text at the
        // front; idling lets the undo snackbar appear.
        activity.catalogueAdapter.moveItem(0, 2);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(android.support.design.R.id.snackbar_text));
        // Undo puts Repeat Text back first, restoring the default order.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(join(DEFAULT_ORDER), order(activity));
        activity.catalogueAdapter.moveItem(0, 2);
        controller.pause();
        // The saved string lists each tile's default index in display order between commas: Change
        // Case is 1, Reverse Text 2, Repeat Text 0.
        assertEquals(",1,2,0,3,4,5,6,7,", prefs.getString("catalogueArrangeOrderString", null));
        assertEquals(join("Change Case", "Reverse Text", "Repeat Text", "Space Text", "Text to Emoji",
                "Words to Lines", "Symbol Text", "Number Lines"), order(start()));
    }

    @Test
    public void fabActionsRunThroughTheAdHelper() {
        TextRepeaterTest.handle(Intent.ACTION_SEND, null);
        MainActivity activity = start();
        EditText input = open(activity, 2, com.dalvovik.textrepeater.fragments.ReverseTextFragment.class)
                .getView().findViewById(R.id.editText_input_text);
        input.setText("abc");
        // The generate button is searched from the input's root view.
        input.getRootView().findViewById(R.id.button_generate).performClick();
        activity.findViewById(R.id.fab_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cba", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, activity.actionClickCount);
        activity.findViewById(R.id.fab_send).performClick();
        assertEquals("cba", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.fab_whatsapp_direct).performClick();
        // The WhatsApp fab opens its dialog even with no whatsapp handler registered; only the
        // dialog's presence is checked.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.spinner_countries));
    }
}
