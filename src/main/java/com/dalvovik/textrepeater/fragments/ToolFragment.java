package com.dalvovik.textrepeater.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalvovik.textrepeater.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Base of the Text Toolbox pages. Each page converts its input text in one step, and a subclass
 * gives only the conversion and, if it has any, its options.
 */
public abstract class ToolFragment extends Fragment implements View.OnClickListener {

    View rootView;
    EditText inputEdit;
    Button generateButton;
    EditText outputEdit;

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tool, container, false);
        inputEdit = rootView.findViewById(R.id.editText_input_text);
        generateButton = rootView.findViewById(R.id.button_generate);
        outputEdit = rootView.findViewById(R.id.edittext_output);
        addOptions((FrameLayout) rootView.findViewById(R.id.layout_options));
        generateButton.setOnClickListener(this);
        return rootView;
    }

    // Puts the page's own options above the generate button. Most pages have none.
    void addOptions(FrameLayout options) {
    }

    abstract String convert(String input);

    /**
     * Returns the output field's text, or "" when it is empty. In the empty case it also shows the
     * "No text!" snackbar and a highlight pointing at the generate button.
     */
    String getOutputText() {
        String temp = outputEdit.getText().toString();
        if (!TextUtils.isEmpty(temp))
            return temp;
        Snackbar.make(rootView, "No text!", Snackbar.LENGTH_SHORT).show();
        if (getActivity() != null) {
            TapTargetView.showFor(getActivity(), TapTarget.forView(generateButton, "Please generate proper text first!", "After entering the inputs, tap here to generate the text, before trying to copy or send.").drawShadow(true).transparentTarget(true));
        }
        return "";
    }

    // Puts the separator between every two characters, counting an emoji as one character
    static String join(String input, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i += Character.charCount(input.codePointAt(i))) {
            if (i > 0)
                builder.append(separator);
            builder.appendCodePoint(input.codePointAt(i));
        }
        return builder.toString();
    }

    // Only the generate button has this listener
    @Override
    public void onClick(View view) {
        String inputString = inputEdit.getText().toString();
        if (TextUtils.isEmpty(inputString)) {
            TapTargetView.showFor(getActivity(), TapTarget.forView(inputEdit, "Enter text!", "Please enter the text you want to convert.").drawShadow(true).transparentTarget(true));
            Snackbar.make(rootView, "Enter text!", Snackbar.LENGTH_SHORT).show();
        } else {
            outputEdit.setText(convert(inputString));
        }
    }
}
