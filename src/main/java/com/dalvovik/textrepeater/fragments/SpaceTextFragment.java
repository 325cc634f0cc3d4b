package com.dalvovik.textrepeater.fragments;

/**
 * Page that puts a space between every two characters of the input.
 */
public class SpaceTextFragment extends ToolFragment {

    @Override
    String convert(String input) {
        return join(input, " ");
    }

    public String getSpacedText() {
        return getOutputText();
    }
}
