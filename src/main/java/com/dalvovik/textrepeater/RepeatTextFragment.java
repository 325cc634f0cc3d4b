/*
 * Repeats the user's text a given number of times, with optional spaces, new lines and indexes,
 * and shows the result in an editable output field. The input and output fields open dialog
 * editors on click or focus. The generated flag decides whether focusing the input opens its
 * editor, so focus the code requests itself can skip the dialog. On the generate click, the text
 * and limit are validated, their product is capped at 10000, and TextHelper.repeatString's result
 * is stored in outputText and shown. getOutputText returns that stored field.
 */
package com.dalvovik.textrepeater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Both listener interfaces are handled by switching on the view id.
 */
public class RepeatTextFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {


    /**
     * Read from preferences when the view is created; the default is true when the key is absent.
     */
    Boolean isFirstLaunch;
    SharedPreferences preferences;
    View rootView;
    Toolbar toolbar;
    EditText inputEdit;
    EditText limitEdit;
    Button generateButton;
    EditText outputEdit;
    Context context;
    String inputText;
    String outputText;
    /**
     * Focusing the input opens its editor only while this is true. It starts false, is reset by
     * setUserVisibleHint, and is set true by a generate click or by the input losing focus.
     */
    boolean generated;

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating the layout & getting the views
        rootView = inflater.inflate(R.layout.fragment_repeat_text, container, false);
        // A private preferences file shared with any code that opens the same name.
        preferences = getActivity().getSharedPreferences("RepeatTextData", Context.MODE_PRIVATE);
        isFirstLaunch = preferences.getBoolean("IsFirstLaunch", true);

        // Getting the context for future use
        context = getContext();

        // Initializing the views
        toolbar = rootView.findViewById(R.id.toolbar);
        inputEdit = rootView.findViewById(R.id.editText_input_text);
        limitEdit = rootView.findViewById(R.id.editText_repetition_limit);
        // Limit focus changes reach onFocusChange, whose case for this id does nothing.
        limitEdit.setOnFocusChangeListener(this);
        generateButton = rootView.findViewById(R.id.button_generate);
        outputEdit = rootView.findViewById(R.id.edittext_output);

        // Setting all listeners
        inputEdit.setOnFocusChangeListener(this);
        // While generated is still false, as on first creation, this focus does not open the input
        // dialog.
        inputEdit.requestFocus();
        inputEdit.setOnClickListener(this);
        generateButton.setOnClickListener(this);
        outputEdit.setOnFocusChangeListener(this);
        outputEdit.setOnClickListener(this);
        rootView.findViewById(R.id.cardview_output).setOnClickListener(this);

        return rootView;
    }

    /**
     * Opens a 3-line centred editor seeded with the current input, with the cursor placed at the
     * end of the text.
     */
    void showInputEditor() {
        final AlertDialog d = new AlertDialog.Builder(context).create();
        final EditText editText = new EditText(context);
        ScrollView sv = new ScrollView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(32, 0, 32, 0);
        editText.setLayoutParams(layoutParams);
        editText.setLines(3);
        editText.setGravity(Gravity.CENTER);
        sv.addView(editText);
        editText.setText(inputEdit.getText());
        editText.setSelection(inputEdit.length());
        d.setMessage("Enter the text you want to repeat");
        d.setTitle("Input text:");
        d.setView(sv);
        // Asks for the keyboard to show with the dialog; this is skipped when the dialog has no
        // window.
        if (d.getWindow() != null)
            d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        d.setButton(DialogInterface.BUTTON_POSITIVE, "Done",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextHelper.setSoftInputAlwaysHidden(getActivity());
                        inputText = editText.getText().toString();
                        inputEdit.setText(inputText);
                        // Moving focus to the limit field takes it off the input, and
                        // onFocusChange then sets generated to true, so refocusing the input
                        // reopens this dialog.
                        limitEdit.requestFocus();
                    }
                }
        );

        d.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextHelper.setSoftInputAlwaysHidden(getActivity());
                    }

                }
        );

        d.show();
    }

    /**
     * Works like the input editor, but Done also stores the text in outputText, so getOutputText
     * sees the user's edits.
     */
    void showOutputEditor() {
        final AlertDialog d = new AlertDialog.Builder(context).create();
        final EditText editText = new EditText(context);
        ScrollView sv = new ScrollView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(32, 0, 32, 0);
        editText.setLayoutParams(layoutParams);
        editText.setLines(10);
        sv.addView(editText);
        editText.setText(outputEdit.getText());
        editText.setSelection(outputEdit.getSelectionEnd());
        d.setTitle("Output text");
        d.setMessage("Customize the output text:");
        d.setView(sv);
        d.setButton(DialogInterface.BUTTON_POSITIVE, "Done",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextHelper.setSoftInputAlwaysHidden(getActivity());
                        outputText = editText.getText().toString();
                        outputEdit.setText(outputText);
                        outputEdit.setSelection(editText.getSelectionEnd());
                    }
                }
        );

        d.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextHelper.setSoftInputAlwaysHidden(getActivity());
                    }

                }
        );

        d.show();
    }

    /**
     * Returns the stored outputText, not outputEdit's contents. It is null before any generate
     * click, which counts as no text and triggers the prompts.
     */
    public String getOutputText() {
        if (isTextPresent(outputText))
            return outputText;
        else
            return "";
    }

    boolean isTextPresent(String temp) {
        boolean present = !TextUtils.isEmpty(temp);
        if (!present) {
            Snackbar.make(rootView, "No text!", Snackbar.LENGTH_SHORT).show();
            if (getActivity() != null) {
                TapTargetView.showFor(getActivity(), TapTarget.forView(generateButton, "Please generate proper text first!", "After entering the inputs, tap here to generate the text, before trying to copy or send.").drawShadow(true).transparentTarget(true));
            }
        }
        return present;
    }

    // Called when the fragment's visibility to the user changes
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cleared on every visibility change, so the focus requested below does not pop up the
        // input dialog.
        generated = false;
        if (isVisibleToUser) {
            // inputEdit is null until onCreateView has run.
            if (inputEdit != null) {
                inputEdit.requestFocus();
            }
            if (getActivity() != null) {
                TextHelper.hideKeyboard(getActivity());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editText_input_text:
                showInputEditor();
                break;

            case R.id.button_generate:
                if (getActivity() != null)
                    TextHelper.hideKeyboard(getActivity());
                // Set before validation, so on every path the input's next focus can open its
                // editor.
                generated = true;
                String inputString = inputEdit.getText().toString();
                CheckBox spaceCheckBox = rootView.findViewById(R.id.checkBox_add_space);
                CheckBox lineCheckBox = rootView.findViewById(R.id.checkBox_new_line);
                CheckBox indexCheckBox = rootView.findViewById(R.id.checkBox_add_index);
                String limitString = limitEdit.getText().toString();
                // The input text is checked first, then the limit; only the first missing value
                // gets its tap target and snackbar.
                if (TextUtils.isEmpty(inputString)) {
                    TapTargetView.showFor(getActivity(), TapTarget.forView(inputEdit, "Enter text!", "Please enter the text you want to repeat.").drawShadow(true).transparentTarget(true));
                    Snackbar.make(rootView, "Enter text!", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(limitString)) {
                    TapTargetView.showFor(getActivity(), TapTarget.forView(limitEdit, "Enter repetition limit!", "Please specify the number of times you want to repeat the text.").drawShadow(true).transparentTarget(true));
                    Snackbar.make(rootView, "Enter repetition limit!", Snackbar.LENGTH_SHORT).show();
                    limitEdit.requestFocus();
                } else {
                    int limit;
                    try {
                        limit = Integer.valueOf(limitString);
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: over the cap as well.
                        limit = Integer.MAX_VALUE;
                    }
                    // The long cast keeps the product from overflowing an int. For example, 5
                    // characters times 500000000 exceeds the cap instead of wrapping around, and
                    // "abc" with limit 4000 gives 12000, which is also refused.
                    if ((long) inputString.length() * limit <= 10000) {
                        outputText = TextHelper.repeatString(spaceCheckBox.isChecked(), indexCheckBox.isChecked(), lineCheckBox.isChecked(), inputString, limit);
                        outputEdit.setText(outputText);
                    } else {
                        // The input is non-empty on this path, so the division is safe. For "abc"
                        // the message shows 10000 / 3 = 3333.
                        Snackbar.make(rootView, "Repetition limit too large\nMax limit for the given input: " + 10000 / inputString.length(), Snackbar.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.cardview_output:
            case R.id.edittext_output:
                showOutputEditor();
                break;

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.editText_input_text:
                if (hasFocus) {
                    if (generated)
                        showInputEditor();
                } else {
                    // Losing focus arms generated, so the next time the input gains focus it opens
                    // its editor.
                    generated = true;
                }
                break;

            case R.id.editText_repetition_limit:
                break;

            case R.id.edittext_output:
                // The output field opens its editor on every focus gain, with no flag involved.
                if (hasFocus)
                    showOutputEditor();
                break;

        }
    }
}
