package com.dalvovik.textrepeater.fragments;

import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Page that puts the symbol typed on it between every two characters of the input.
 */
public class SymbolTextFragment extends ToolFragment {

    EditText symbolEdit;

    @Override
    void addOptions(FrameLayout options) {
        symbolEdit = new EditText(getContext());
        symbolEdit.setHint("Symbol");
        symbolEdit.setText("*");
        options.addView(symbolEdit);
    }

    @Override
    String convert(String input) {
        return join(input, symbolEdit.getText().toString());
    }

    public String getSymbolText() {
        return getOutputText();
    }
}
