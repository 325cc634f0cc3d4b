package com.dalvovik.textrepeater.fragments;

/**
 * Page that writes the input backwards. StringBuilder.reverse keeps surrogate pairs, so emojis
 * survive.
 */
public class ReverseTextFragment extends ToolFragment {

    @Override
    String convert(String input) {
        return new StringBuilder(input).reverse().toString();
    }

    public String getReversedText() {
        return getOutputText();
    }
}
