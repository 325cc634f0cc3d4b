/*
 * Opens each tool page from the catalogue through TextToolboxTest.open at its default tile
 * position, feeds it text through the inputEdit and generateButton that every ToolFragment
 * exposes, and reads the result from the fragment's getter. Back returns to the grid between tools
 * so the next tile can be tapped. Messages are read from the snackbar with TabsTest.snackbar.
 */
package com.dalvovik.textrepeater.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.dalvovik.textrepeater.R;
import com.dalvovik.textrepeater.TabsTest;
import com.dalvovik.textrepeater.activities.AboutActivity;
import com.dalvovik.textrepeater.activities.MainActivity;
import com.dalvovik.textrepeater.activities.SettingsActivity;
import com.dalvovik.textrepeater.activities.TextToolboxTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Text Toolbox's own tool pages, opened from the catalogue, and its About and Settings screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // all eight tiles on screen
public class ToolsTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // Storing version 52 keeps the changelog dialog from opening over the grid.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("lastUsedVersion", 52).apply();
        activity = TextToolboxTest.start();
    }

    static void generate(ToolFragment tool, String input) {
        tool.inputEdit.setText(input);
        tool.generateButton.performClick();
    }

    @Test
    public void eachToolConvertsItsInput() {
        ReverseTextFragment reverse = TextToolboxTest.open(activity, 2, ReverseTextFragment.class);
        // The input ends with a surrogate pair; the reversal keeps the pair intact and puts it
        // first, so it reverses by code point, not by char.
        generate(reverse, "ab\uD83D\uDE00");
        assertEquals("\uD83D\uDE00ba", reverse.getReversedText());
        activity.onBackPressed();
        SpaceTextFragment space = TextToolboxTest.open(activity, 3, SpaceTextFragment.class);
        generate(space, "ab\uD83D\uDE00");
        // A space goes between code points and none after the last: "a b " followed by the pair.
        assertEquals("a b \uD83D\uDE00", space.getSpacedText());
        activity.onBackPressed();
        LinesTextFragment lines = TextToolboxTest.open(activity, 5, LinesTextFragment.class);
        generate(lines, " one  two\nthree ");
        // Runs of spaces and newlines separate words, outer whitespace is dropped and each word
        // gets its own line.
        assertEquals("one\ntwo\nthree", lines.getLinesText());
        activity.onBackPressed();
        SymbolTextFragment symbol = TextToolboxTest.open(activity, 6, SymbolTextFragment.class);
        // The chosen symbol is placed only between characters, giving a-b-c.
        symbol.symbolEdit.setText("-");
        generate(symbol, "abc");
        assertEquals("a-b-c", symbol.getSymbolText());
        activity.onBackPressed();
        NumberTextFragment number = TextToolboxTest.open(activity, 7, NumberTextFragment.class);
        generate(number, "x\ny");
        // Lines are numbered from 1 with "n." and no space.
        assertEquals("1.x\n2.y", number.getNumberText());
    }

    @Test
    public void caseFollowsTheChosenButton() {
        CaseTextFragment cased = TextToolboxTest.open(activity, 1, CaseTextFragment.class);
        // The case options are the RadioGroup that is the first child of layout_options: untouched
        // it gives upper case, child 1 gives lower case, and child 2 capitalises each word and
        // lowercases the rest, also after a newline.
        RadioGroup choice = (RadioGroup) ((FrameLayout) cased.getView().findViewById(R.id.layout_options)).getChildAt(0);
        generate(cased, "hELLO wORLD");
        assertEquals("HELLO WORLD", cased.getCasedText());
        choice.getChildAt(1).performClick();
        generate(cased, "hELLO wORLD");
        assertEquals("hello world", cased.getCasedText());
        choice.getChildAt(2).performClick();
        generate(cased, "hELLO wORLD\nnEW");
        assertEquals("Hello World\nNew", cased.getCasedText());
    }

    @Test
    public void emptyInputAsksForText() {
        ReverseTextFragment reverse = TextToolboxTest.open(activity, 2, ReverseTextFragment.class);
        generate(reverse, "");
        assertEquals("Enter text!", TabsTest.snackbar(activity));
        // After the empty-input message, the output field stays empty.
        assertEquals("", ((EditText) reverse.getView().findViewById(R.id.edittext_output)).getText().toString());
    }

    @Test
    public void emptyOutputGivesNoText() {
        ReverseTextFragment reverse = TextToolboxTest.open(activity, 2, ReverseTextFragment.class);
        // Reading the output before anything is generated returns an empty string and shows "No
        // text!".
        assertEquals("", reverse.getReversedText());
        assertEquals("No text!", TabsTest.snackbar(activity));
    }

    @Test
    public void aboutShowsThePrivacyPolicy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The privacy link is found by its view tag and opens its URL through a started intent.
        about.getWindow().getDecorView().findViewWithTag("Privacy Policy").performClick();
        Intent open = shadowOf(about).getNextStartedActivity();
        assertEquals("https://policies.example/Privacy-Policy", open.getDataString());
    }

    @Test
    public void settingsSwitchPersists() {
        ((Switch) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.switch_save_whatsapp_no)).performClick();
        // A second SettingsActivity instance shows the switch checked, so the state outlives the
        // first instance rather than living only in its view.
        Switch again = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.switch_save_whatsapp_no);
        assertEquals(true, again.isChecked());
    }
}
