/*
 * Static helpers that build strings for the app's generators and wrap a few Android system
 * services. toAsciiArt turns one uppercase letter or digit into a multi-line star pattern. The
 * random generators each create a new Random per call and assemble their result with a
 * StringBuilder: emojis come from the emoji library's full set, characters from an integer code
 * range with a gap cut out, tokens from splitting input text, or a mix of all three. repeatString
 * repeats input with optional numbering, and the remaining methods hide the keyboard, copy to the
 * clipboard and share through ACTION_SEND. The class has no fields, so every call is independent
 * of the others.
 */
package com.dalvovik.textrepeater;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.vdurmont.emoji.Emoji;
import com.vdurmont.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

public final class TextHelper {

    /**
     * Returns a fixed pattern of '*' characters and spaces for one character, with rows separated
     * by '\n' and blank lines after the last row to space it from the next character. Only 'A' to
     * 'Z' and '0' to '9' have cases, and callers swap each '*' for the symbol they want.
     */
    static String toAsciiArt(char charToConvert) {
        String letter;
        // The match is exact, so lowercase letters, spaces and punctuation all fall to default and
        // give an empty string. Text should be uppercased before it reaches here, or it adds
        // nothing to the output.
        switch (charToConvert) {
            case 'A':
                letter = " ***\n*         *\n*         *\n****\n*         *\n*         *\n*         *\n\n\n";
                break;

            case 'B':
                letter = "****\n*            *\n*           *\n****\n*           *\n*            *\n****\n\n\n";
                break;
            case 'C':
                letter = "     ****\n  *             *\n *\n*\n*\n *\n  *             *\n     ****\n\n\n";
                break;
            case 'D':
                letter = "****\n*          *\n*           *\n*           *\n*           *\n*          *\n****\n\n\n";
                break;
            case 'E':
                letter = "*****\n*\n*\n***\n*\n*\n*****\n\n";
                break;
            case 'F':
                letter = "*****\n*\n*\n****\n*\n*\n*\n\n";
                break;
            case 'G':
                letter = "   ****\n*              *\n*\n*   ***\n*              *\n*              *\n   ****\n\n";
                break;
            case 'H':
                letter = "*         *\n*         *\n*         *\n****\n*         *\n*         *\n*         *\n\n";
                break;
            case 'I':
                letter = "***\n      *\n      *\n      *\n      *\n      *\n***\n\n";
                break;
            case 'J':
                letter = "*****\n         *\n         *\n         *\n         *\n*      *\n   **\n\n";
                break;
            case 'K':
                letter = "*         *\n*      *\n*   *\n**\n*   *\n*      *\n*         *\n\n";
                break;
            case 'L':
                letter = "*\n*\n*\n*\n*\n*\n*****\n\n";
                break;
            case 'M':
                letter = "   *                  *\n   **         * *\n   *   *   *     *\n   *      *      *\n   *                *\n   *                *\n   *                *\n\n";
                break;
            case 'N':
                letter = "*                 *\n**            *\n*   *         *\n*      *      *\n*         *   *\n*            **\n*               *\n\n";
                break;
            case 'O':
                letter = "    ****   \n *              *\n*               *\n*               *\n*               *\n *             *\n    ****   \n\n";
                break;
            case 'P':
                letter = "****\n*           *\n*           *\n****\n*\n*\n*\n\n";
                break;
            case 'Q':
                letter = "   ****   \n*              *\n*               *\n*               *\n*   *       *\n*      *   *\n   **   *\n\n";
                break;
            case 'R':
                letter = "****\n*           *\n*           *\n****\n*   *\n*      *\n*         *\n\n";
                break;
            case 'S':
                letter = "   ****\n*\n*\n   ***\n               *\n               *\n****\n\n";
                break;
            case 'T':
                letter = "******\n           *\n           *\n           *\n           *\n           *\n           *\n\n";
                break;
            case 'U':
                letter = "*            *\n*              *\n*              *\n*              *\n*              *\n*              *\n*              *\n   ****\n\n";
                break;
            case 'V':
                letter = "   *            *\n   *            *\n   *            *\n   *            *\n      *      *\n         **\n\n";
                break;
            case 'W':
                letter = "*           *\n*           *\n*           *\n*           *\n*   *    *\n*   *    *\n    *     *\n\n";
                break;
            case 'X':
                letter = "*               *\n   *         *\n      *   *\n         *\n      *   *\n   *         *\n*               *\n\n";
                break;
            case 'Y':
                letter = "*               *\n   *         *\n      *   *\n         *\n         *\n         *\n         *\n\n";
                break;
            case 'Z':
                letter = "****\n               *\n            *\n         *\n      *\n   *\n****\n\n";
                break;
            case '0':
                letter = "         **\n      *          *\n    *              *\n   *                *\n    *              *\n      *          *\n         **\n\n";
                break;
            case '1':
                letter = "         *\n      **\n   *   *\n*      *\n         *\n         *\n*****\n\n";
                break;
            case '2':
                letter = "   ***\n*            *\n            *\n         *\n      *\n   *\n*****\n\n";
                break;
            case '3':
                letter = "   ***\n*            *\n            *\n         *\n            *\n*            *\n   ***\n\n";
                break;
            case '4':
                letter = "            *\n         **\n      *   *\n   *      *\n*****\n              *\n              *\n\n";
                break;
            case '5':
                letter = "  ****\n*\n*\n  ***\n                 *\n                 *\n****\n\n";
                break;
            case '6':
                letter = "  ***\n*\n*\n****\n*            *\n*            *\n   ***\n\n";
                break;
            case '7':
                letter = "****\n               *\n            *\n         *\n      *\n   *\n*\n\n";
                break;
            case '8':
                letter = "   ***\n*            *\n   *      *\n      **\n   *      *\n*            *\n   ***\n\n";
                break;
            case '9':
                letter = "   ***\n*              *\n*              *\n   ****\n                 *\n                *\n   ***\n\n";
                break;
            default:
                letter = "";
                break;
        }
        return letter;
    }

    /**
     * Builds a string of emojiCount emojis, each drawn independently and uniformly from
     * EmojiManager.getAll(), so repeats are possible. A count of zero or less skips the loop and
     * returns "".
     */
    static String randomEmojis(int emojiCount) {
        StringBuilder resultBuilder = new StringBuilder();
        Collection<Emoji> emojiCollection = EmojiManager.getAll();
        // The collection is copied to an array so that a random index can pick an element
        // directly.
        Emoji[] emojiArray = emojiCollection.toArray(new Emoji[emojiCollection.size()]);
        Random randomGenerator = new Random();
        for (int y = 0; y < emojiCount; y++) {
            int emoji = randomGenerator.nextInt(emojiArray.length);
            resultBuilder.append(emojiArray[emoji].getUnicode());
        }
        return resultBuilder.toString();
    }

    /**
     * Picks each character from the inclusive range start1..end1, redrawing any value that lands
     * in the inclusive range start2..end2. For example, with 65..90 and a gap of 70..75, a draw of
     * 72 is rejected and drawn again, while 68 is kept.
     */
    static String randomChars(int numberOfChars, int start1, int end1, int start2, int end2) {
        Random randomGenerator = new Random();
        StringBuilder resultBuilder = new StringBuilder();
        int number;
        for (int y = 0; y < numberOfChars; y++) {
            do {
                // nextInt(end1 - start1 + 1) gives 0..end1-start1, and adding start1 shifts this
                // to start1..end1 inclusive. end1 below start1 makes the bound zero or negative,
                // and nextInt then throws IllegalArgumentException.
                number = (randomGenerator.nextInt(end1 - start1 + 1) + start1);
            } while (number <= end2 && number >= start2);
            // The int is cast straight to a char, so only values inside the char range map
            // one-to-one to a code unit.
            resultBuilder.append((char) number);
        }
        return resultBuilder.toString();
    }

    /**
     * Each of the numberOfSymbols positions first picks one of four sources with equal chance. The
     * sources are a character from start1..end1 minus start2..end2, a character from start3..end3
     * minus start4..end4, a token of inputValue split by delimiters, or a random emoji. The chosen
     * piece is then appended.
     */
    static String randomMixed(int numberOfSymbols, int start1, int end1, int start2, int end2, int start3, int end3,
                              int start4, int end4, String inputValue, String delimiters) {
        Random randomGenerator = new Random();
        String symbolToUse = "";
        List<String> tokenList = new ArrayList<>();
        StringBuilder resultBuilder = new StringBuilder();
        int testNumber;
        for (int x = 0; x < numberOfSymbols; x++) {
            // nextInt(4) yields 0 to 3, so number + 1 is always 1 to 4 and the default branch is
            // never taken.
            int number = randomGenerator.nextInt(4);
            switch (number + 1) {
                case 1:
                    do {
                        testNumber = (randomGenerator.nextInt(end1 - start1 + 1) + start1);
                    } while (testNumber <= end2 && testNumber >= start2);
                    symbolToUse = String.valueOf((char) testNumber);
                    break;
                case 2:
                    do {
                        testNumber = (randomGenerator.nextInt(end3 - start3 + 1) + start3);
                    } while (testNumber <= end4 && testNumber >= start4);
                    symbolToUse = String.valueOf((char) testNumber);
                    break;
                case 3:
                    // tokenList is declared outside the loop and is not cleared, so each time this
                    // case runs it appends another full copy of the tokens. Each copy holds every
                    // token once, so a token's share of the list stays the same as after the first
                    // split.
                    StringTokenizer tokenizer = new StringTokenizer(inputValue, delimiters);
                    while (tokenizer.hasMoreTokens()) {
                        tokenList.add(tokenizer.nextToken());
                    }
                    // If inputValue has no tokens (empty, or only delimiters), the list is empty
                    // and nextInt(0) throws IllegalArgumentException.
                    symbolToUse = tokenList.get(randomGenerator.nextInt(tokenList.size()));
                    break;
                case 4:
                    // This is the same uniform pick over the whole emoji set as in randomEmojis,
                    // rebuilt each time this case is drawn.
                    Collection<Emoji> emojiCollection = EmojiManager.getAll();
                    Emoji[] emojiList = emojiCollection.toArray(new Emoji[emojiCollection.size()]);
                    symbolToUse = emojiList[randomGenerator.nextInt(emojiList.length)].getUnicode();
                    break;
                default:
                    break;
            }
            resultBuilder.append(symbolToUse);
        }
        return resultBuilder.toString();
    }

    /**
     * Splits inputValue once on any of the delimiter characters, then appends numberOfSymbols
     * tokens picked uniformly with repeats. No separator goes between them, so "ab cd" with
     * delimiter " " and 3 symbols could give "cdabcd".
     */
    static String randomTokens(int numberOfSymbols, String inputValue, String delimiters) {
        List<String> tokenList = new ArrayList<>();
        StringTokenizer tokenizer = new StringTokenizer(inputValue, delimiters);
        while (tokenizer.hasMoreTokens()) {
            tokenList.add(tokenizer.nextToken());
        }
        Random randomGenerator = new Random();
        StringBuilder tokenBuilder = new StringBuilder();
        for (int x = 0; x < numberOfSymbols; x++) {
            // An input with no tokens leaves the list empty, and this call then throws
            // IllegalArgumentException on nextInt(0).
            tokenBuilder.append(tokenList.get(randomGenerator.nextInt(tokenList.size())));
        }
        return tokenBuilder.toString();
    }

    /**
     * The suffixes are added to input once, before the loop, so every copy carries them, including
     * the last. For example, "hi" with addSpace and writeNumbers, times 2, gives "1.hi 2.hi ".
     * addSpace and writeNumbers are boxed Booleans, so passing null throws a NullPointerException
     * when they are unboxed.
     */
    static String repeatString(Boolean addSpace, Boolean writeNumbers, boolean addNewLine, String input, int times) {
        if (addSpace) {
            input += " ";
        }
        if (addNewLine) {
            input += "\n";
        }
        StringBuilder resultBuilder = new StringBuilder();
        if (writeNumbers) {
            // Numbering starts at 1, and the number is written directly before each copy followed
            // by a '.' with no space.
            for (int x = 0; x < times; x++) {
                resultBuilder.append(x + 1).append('.').append(input);
            }
        } else {
            for (int x = 0; x < times; x++) {
                resultBuilder.append(input);
            }
        }
        return resultBuilder.toString();
    }

    /**
     * Asks the input method manager to hide the soft keyboard, using the window token of whatever
     * view has focus.
     */
    static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new View is made so that a view is still available to supply
            // a window token.
            view = new View(activity);
        }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Places outputString on the system clipboard as plain text under the label "Repeated Text".
     */
    public static void copyToClipboard(Activity activity, String outputString) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Repeated Text", outputString);
        // getSystemService can return null, and then nothing is copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN asks the window to keep the keyboard hidden when it gains
     * focus. A null activity, such as a fragment that is no longer attached, is ignored.
     */
    static void setSoftInputAlwaysHidden(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Sends outputString as EXTRA_TEXT with type "text/plain" to whatever app handles ACTION_SEND.
     */
    public static void shareText(Activity activity, String outputString) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, outputString);
        sendIntent.setType("text/plain");
        // startActivity would throw ActivityNotFoundException if no app can handle the intent, so
        // the intent is started only when it resolves.
        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(sendIntent);
        }
    }
}
