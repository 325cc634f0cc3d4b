package com.dalvovik.textrepeater.fragments;

/**
 * Page that numbers each line of the input as "1." "2." and so on, the way the repeat page
 * numbers its copies.
 */
public class NumberTextFragment extends ToolFragment {

    @Override
    String convert(String input) {
        String[] lines = input.split("\n");
        StringBuilder builder = new StringBuilder();
        for (int x = 0; x < lines.length; x++) {
            if (x > 0)
                builder.append('\n');
            builder.append(x + 1).append('.').append(lines[x]);
        }
        return builder.toString();
    }

    public String getNumberText() {
        return getOutputText();
    }
}
