/*
 * Robolectric tests that drive MainActivity's pager with clicks and typed text. Each test picks a
 * page with page, which switches the pager and flushes the main looper so the fragment exists. It
 * then fills fields with set, presses the button with generate and reads any snackbar with
 * snackbar. Looper time is moved on between checks so that an earlier snackbar does not answer for
 * the next one.
 */
package com.dalvovik.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vdurmont.emoji.EmojiParser;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The three tabs of Text Repeater, as MainActivity hosts them. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    MainActivity activity;

    @Before
    public void setUp() {
        // Written before the activity is built, so the stored version is already in place when the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("lastUsedVersion", 31).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends Fragment> T page(int position, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.textrepeater_viewpager)).setCurrentItem(position);
        // Runs what setCurrentItem posted to the main looper, so the page's fragment is in the
        // manager before the search.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        // Finding no fragment of the requested type means the page at that position is a different
        // one.
        throw new AssertionError(type);
    }

    /** The snackbar's text, read before TapTargetView's endless pulse runs the clock past its time. */
    public static String snackbar(Activity activity) {
        // Runs one task at a time, at most 100, so the search stops as soon as the snackbar text
        // view appears; null means it never did.
        for (int task = 0; task < 100; task++) {
            TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
            if (text != null)
                return text.getText().toString();
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return null;
    }

    static void set(Fragment fragment, int id, String text) {
        ((EditText) fragment.getView().findViewById(id)).setText(text);
    }

    static String generate(Fragment fragment) {
        fragment.getView().findViewById(R.id.button_generate).performClick();
        // The output is read right after the click; a refused input leaves it empty in these
        // tests.
        return ((EditText) fragment.getView().findViewById(R.id.edittext_output)).getText().toString();
    }

    @Test
    public void repeatAddsTheChosenSeparatorsAndNumbers() {
        RepeatTextFragment repeat = page(0, RepeatTextFragment.class);
        set(repeat, R.id.editText_input_text, "hi");
        set(repeat, R.id.editText_repetition_limit, "2");
        repeat.getView().findViewById(R.id.checkBox_add_space).performClick();
        repeat.getView().findViewById(R.id.checkBox_new_line).performClick();
        repeat.getView().findViewById(R.id.checkBox_add_index).performClick();
        // Each copy gets its number, then the space, then the line break, so two copies of hi give
        // the string below.
        assertEquals("1.hi \n2.hi \n", generate(repeat));
        assertEquals("1.hi \n2.hi \n", repeat.getOutputText());
    }

    @Test
    public void repeatAsksForTheText() {
        RepeatTextFragment repeat = page(0, RepeatTextFragment.class);
        set(repeat, R.id.editText_repetition_limit, "2");
        // With no text, the click only warns and the output stays empty.
        assertEquals("", generate(repeat));
        assertEquals("Enter text!", snackbar(activity));
    }

    @Test
    public void repeatAsksForTheLimit() {
        RepeatTextFragment repeat = page(0, RepeatTextFragment.class);
        set(repeat, R.id.editText_input_text, "hi");
        assertEquals("", generate(repeat));
        assertEquals("Enter repetition limit!", snackbar(activity));
    }

    @Test
    public void repeatCapsTheOutputAtTenThousandCharacters() {
        RepeatTextFragment repeat = page(0, RepeatTextFragment.class);
        set(repeat, R.id.editText_input_text, "abcd");
        set(repeat, R.id.editText_repetition_limit, "2500");
        // abcd times 2500 is exactly 10000 characters, which is the cap, so the output passes
        // whole.
        assertEquals(10000, generate(repeat).length());
        set(repeat, R.id.editText_input_text, "x");
        set(repeat, R.id.editText_repetition_limit, "10001");
        // x times 10001 is one past the cap, so the output is cut to 10000 and the message gives
        // 10000 / 1.
        assertEquals(10000, generate(repeat).length());
        assertEquals("Repetition limit too large\nMax limit for the given input: 10000", snackbar(activity));
        // Neither limit fits the normal path: 12345678901 is beyond int range, and 1073741824 is
        // 2^30, so two characters times it is 2^31, one past Integer.MAX_VALUE. Both still give
        // 10000 characters and the limit 10000 / 2 = 5000.
        for (String limit : new String[]{"12345678901", "1073741824"}) {
            // Lets the last snackbar's time run out, so the next read finds the new message.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            set(repeat, R.id.editText_input_text, "ab");
            set(repeat, R.id.editText_repetition_limit, limit);
            assertEquals(10000, generate(repeat).length());
            assertEquals("Repetition limit too large\nMax limit for the given input: 5000", snackbar(activity));
        }
    }

    @Test
    public void emptyOutputGivesNoTextAndTheHint() {
        RepeatTextFragment repeat = page(0, RepeatTextFragment.class);
        // The untouched page has no output, so getOutputText returns an empty string and warns.
        assertEquals("", repeat.getOutputText());
        assertEquals("No text!", snackbar(activity));
    }

    @Test
    public void randomGivesEachKind() {
        RandomTextFragment random = page(1, RandomTextFragment.class);
        set(random, R.id.editText_repetition_limit, "40");
        // Index order is the spinner order: anything, 40 letters, 40 digits and 40 ASCII
        // punctuation marks. The first pattern checks only that some text came out.
        String[] patterns = {".+", "[A-Za-z]{40}", "[0-9]{40}", "[!-/:-@\\[-`{-~]{40}"};
        for (int kind = 0; kind < patterns.length; kind++) {
            random.typeSpinner.setSelection(kind);
            String out = generate(random);
            assertTrue(kind + ": " + out, out.matches(patterns[kind]));
        }
        random.typeSpinner.setSelection(4);
        String emojis = generate(random);
        // Emojis are counted with EmojiParser because 40 of them span more than 40 chars; removing
        // them must leave nothing.
        assertEquals(40, EmojiParser.extractEmojis(emojis).size());
        assertEquals("", EmojiParser.removeAllEmojis(emojis));
    }

    @Test
    public void randomChecksTheLimit() {
        RandomTextFragment random = page(1, RandomTextFragment.class);
        assertEquals("", generate(random));
        assertEquals("Enter limit", snackbar(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        set(random, R.id.editText_repetition_limit, "10001");
        // Unlike the repeat page, a limit that is too large here produces no text at all.
        assertEquals("", generate(random));
        assertEquals("Repetition limit too large\nMax limit: 10000", snackbar(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        set(random, R.id.editText_repetition_limit, "12345678901");
        assertEquals("", generate(random));
        assertEquals("Repetition limit too large\nMax limit: 10000", snackbar(activity));
    }

    @Test
    public void textToEmojiFillsTheBlockLettersWithEmojisInTurn() {
        TextToEmojiFragment emoji = page(2, TextToEmojiFragment.class);
        set(emoji, R.id.editText_text_to_generate, "ab!");
        set(emoji, R.id.editText_emoji, "\uD83D\uDE00\uD83D\uDE0E");
        // Lower-case letters are drawn as their upper-case art, the two symbols are used in turn
        // at one letter each, and the exclamation mark adds nothing.
        assertEquals(TextHelper.toAsciiArt('A').replace("*", "\uD83D\uDE00")
                + TextHelper.toAsciiArt('B').replace("*", "\uD83D\uDE0E"), generate(emoji));
    }

    @Test
    public void textToEmojiFillsWithCharactersInCharacterMode() {
        TextToEmojiFragment emoji = page(2, TextToEmojiFragment.class);
        // Switches to character mode before typing, so the letters x and y are accepted as fill.
        emoji.getView().findViewById(R.id.radio_button_characters).performClick();
        set(emoji, R.id.editText_text_to_generate, "A1");
        set(emoji, R.id.editText_emoji, "xy");
        assertEquals(TextHelper.toAsciiArt('A').replace('*', 'x') + TextHelper.toAsciiArt('1').replace('*', 'y'), generate(emoji));
    }

    @Test
    public void textToEmojiKeepsOnlyTheModesSymbolsAndOffersToSwitch() {
        TextToEmojiFragment emoji = page(2, TextToEmojiFragment.class);
        EditText symbols = emoji.getView().findViewById(R.id.editText_emoji);
        symbols.setText("a\uD83D\uDE00");
        // In emoji mode the letter is dropped as it is typed, the field gets an error, and a
        // snackbar offers to switch modes.
        assertEquals("\uD83D\uDE00", symbols.getText().toString());
        assertEquals("Enter only emojis", symbols.getError().toString());
        assertEquals("Switch to characters?", snackbar(activity));
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(((RadioButton) emoji.getView().findViewById(R.id.radio_button_characters)).isChecked());
        assertEquals("Characters to use:", ((TextView) emoji.getView().findViewById(R.id.textView_emoji)).getText().toString());
        // After the switch the rule reverses: the emoji is dropped and the letter stays.
        symbols.setText("b\uD83D\uDE00");
        assertEquals("b", symbols.getText().toString());
        assertEquals("Enter only characters", symbols.getError().toString());
    }

    @Test
    public void textToEmojiInputDialogDropsWhatItRejects() {
        TextToEmojiFragment emoji = page(2, TextToEmojiFragment.class);
        set(emoji, R.id.editText_text_to_generate, "a b!");
        emoji.getView().findViewById(R.id.editText_text_to_generate).performClick();
        // Clicking the field opens a dialog seeded with the text minus the space and the
        // exclamation mark, with the cursor at its end.
        assertEquals("ab", emoji.dialogInput.getText().toString());
        assertEquals(2, emoji.dialogInput.getSelectionEnd());
    }

    @Test
    public void textToEmojiAsksForBothInputs() {
        TextToEmojiFragment emoji = page(2, TextToEmojiFragment.class);
        assertEquals("", generate(emoji));
        assertEquals("Enter the text to generate", snackbar(activity));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        set(emoji, R.id.editText_text_to_generate, "A");
        // The messages come in order, because the text is checked before the symbols.
        assertEquals("", generate(emoji));
        assertEquals("Enter emojis to use", snackbar(activity));
    }
}
