/*
 * Unit tests of TextHelper's pure string functions: plain repetition, random characters and
 * tokens, and block-letter art for single characters.
 */
package com.dalvovik.textrepeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextHelperTest {

    @Test
    public void repeatWithoutOptionsJoinsTheCopies() {
        assertEquals("ababab", TextHelper.repeatString(false, false, false, "ab", 3));
        assertEquals("", TextHelper.repeatString(false, true, false, "ab", 0));
    }

    @Test
    public void randomCharsSkipTheExcludedRangeEdgesIncluded() {
        // Codes 48 to 57 minus the excluded 49 to 56, both ends included, leave only 48 and 57, so
        // every one of the 500 characters must be '0' or '9'.
        assertTrue(TextHelper.randomChars(500, 48, 57, 49, 56).matches("[09]{500}"));
    }

    @Test
    public void randomTokensOnlyUseTheGivenTokens() {
        assertTrue(TextHelper.randomTokens(50, "ab,c", ",").matches("(ab|c){50}"));
    }

    @Test
    public void blockLettersExistOnlyForUpperCaseLettersAndDigits() {
        assertEquals("*\n*\n*\n*\n*\n*\n*****\n\n", TextHelper.toAsciiArt('L'));
        assertEquals("", TextHelper.toAsciiArt('l'));
        assertEquals("", TextHelper.toAsciiArt(' '));
    }
}
