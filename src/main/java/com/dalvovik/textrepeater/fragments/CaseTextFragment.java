package com.dalvovik.textrepeater.fragments;

import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Page that writes the input in UPPER CASE, lower case or Title Case, as the radio buttons choose.
 */
public class CaseTextFragment extends ToolFragment {

    RadioButton upperRadio;
    RadioButton lowerRadio;

    @Override
    void addOptions(FrameLayout options) {
        RadioGroup caseGroup = new RadioGroup(getContext());
        upperRadio = addRadio(caseGroup, "UPPER CASE");
        lowerRadio = addRadio(caseGroup, "lower case");
        addRadio(caseGroup, "Title Case");
        upperRadio.setChecked(true);
        options.addView(caseGroup);
    }

    // Adds a radio button with the given label to the group
    RadioButton addRadio(RadioGroup group, String text) {
        RadioButton radio = new RadioButton(getContext());
        radio.setText(text);
        group.addView(radio);
        return radio;
    }

    @Override
    String convert(String input) {
        if (upperRadio.isChecked())
            return input.toUpperCase();
        if (lowerRadio.isChecked())
            return input.toLowerCase();
        // Title Case: a letter after whitespace, or at the start, is upper case, the rest lower
        StringBuilder builder = new StringBuilder(input.length());
        boolean wordStart = true;
        for (char c : input.toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public String getCasedText() {
        return getOutputText();
    }
}
