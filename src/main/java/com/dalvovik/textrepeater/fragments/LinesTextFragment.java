package com.dalvovik.textrepeater.fragments;

/**
 * Page that puts each word of the input on its own line.
 */
public class LinesTextFragment extends ToolFragment {

    @Override
    String convert(String input) {
        return input.trim().replaceAll("\\s+", "\n");
    }

    public String getLinesText() {
        return getOutputText();
    }
}
