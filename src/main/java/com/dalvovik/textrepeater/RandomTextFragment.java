/*
 * Generates random text of a chosen kind and length, and lets the user edit the result in a
 * dialog. The spinner's row order, fixed in populateTypeSpinner, is the position that generateText
 * switches on. On the generate click, onClick reads the length field, checks it against a cap of
 * 10000 and writes the TextHelper result into outputEdit. Clicking the output card or field, or
 * focusing the field, opens showOutputEditor. Done copies the dialog text back into outputEdit and
 * outputText. getOutputText and isTextPresent read outputEdit and prompt the user when it is
 * empty.
 */
package com.dalvovik.textrepeater;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for the generate button, the output field and its card; onClick tells
 * them apart by view id.
 */
public class RandomTextFragment extends Fragment implements View.OnClickListener {

    Context context;
    EditText limitEdit;
    EditText outputEdit;
    /**
     * Set only by the output dialog's Done button; getOutputText reads outputEdit instead.
     */
    String outputText;
    Spinner typeSpinner;
    View rootView;

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_random_text, container, false);

        // Getting the context for future use
        context = getContext();

        // Initializing the views
        typeSpinner = rootView.findViewById(R.id.spinner_random_text_type);
        // The spinner is filled before any click can arrive, since onClick reads its selected
        // position.
        populateTypeSpinner(getActivity(), typeSpinner);
        limitEdit = rootView.findViewById(R.id.editText_repetition_limit);
        Button generateButton = rootView.findViewById(R.id.button_generate);
        outputEdit = rootView.findViewById(R.id.edittext_output);

        // Setting all listeners
        generateButton.setOnClickListener(this);
        outputEdit.setOnClickListener(this);
        rootView.findViewById(R.id.cardview_output).setOnClickListener(this);
        // Focusing the field opens the same dialog as clicking it, so the output is edited through
        // the dialog rather than in place.
        outputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showOutputEditor();
                }
            }
        });

        return rootView;
    }

    /**
     * Builds one map per row, each holding keys "text" and "subText". Rows go in at positions 0
     * all types, 1 letters, 2 digits, 3 special characters and 4 emojis, and generateText depends
     * on this order.
     */
    void populateTypeSpinner(Activity activity, Spinner spinner) {
        HashMap<String, String> map;
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        map = new HashMap<>(2);
        map.put("text", "Random all types");
        map.put("subText", "Eg: d!6\uD83D\uDE20g7a&\uD83D\uDE1D%7q");
        data.add(map);
        map = new HashMap<>(2);
        map.put("text", "Random Letters");
        map.put("subText", "Eg: HkgaLaJ");
        data.add(map);
        map = new HashMap<>(2);
        map.put("text", "Random Digits");
        map.put("subText", "Eg: 46320517");
        data.add(map);
        map = new HashMap<>(2);
        map.put("text", "Random special characters");
        map.put("subText", "Eg: hg34vd^%@9!JHD");
        data.add(map);
        map = new HashMap<>(2);
        map.put("text", "Random Emojis");
        map.put("subText", "Eg: \uD83D\uDE0A\uD83D\uDE41\uD83D\uDE20\uD83D\uDE21\uD83D\uDE1E\uD83D\uDE1F\uD83D\uDE23");
        data.add(map);
        SimpleAdapter adapter = null;
        // When getActivity() is null no adapter is built, and the spinner is given a null adapter, so it has
        // no rows.
        if (getActivity() != null) {
            // The closed spinner uses the one-line layout, so only "text" shows in text1; the
            // drop-down set below uses the two-line layout, so "subText" also shows in text2.
            adapter = new SimpleAdapter(activity, data,
                    android.R.layout.simple_list_item_1, new String[]{
                    "text", "subText"}, new int[]{
                    android.R.id.text1, android.R.id.text2});
        }
        if (adapter != null)
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_2);
        spinner.setAdapter(adapter);
    }

    /**
     * Seeds a 10-line EditText with the current output and puts its cursor where outputEdit's
     * selection ended. Done replaces the output with the dialog text and Cancel discards it; both
     * buttons hide the soft keyboard.
     */
    void showOutputEditor() {
        final AlertDialog d = new AlertDialog.Builder(context).create();
        final EditText editText = new EditText(context);
        ScrollView sv = new ScrollView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins here are in pixels.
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
                        // The dialog's cursor position is valid here because outputEdit now holds
                        // exactly the dialog's text.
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
     * Returns the field's text, or an empty string once isTextPresent has shown its prompts.
     */
    String getOutputText() {
        String temp = outputEdit.getText().toString();
        if (isTextPresent(temp))
            return temp;
        else
            return "";
    }

    /**
     * Each case passes repetitionLimit as the count to one TextHelper call. A position outside 0
     * to 4 matches no case and yields an empty string.
     */
    String generateText(int spinnerPos, int repetitionLimit) {
        StringBuilder stringBuilder = new StringBuilder();
        String generated;
        switch (spinnerPos) {
            case 0:
                // Mixed mode passes the same two number pairs as cases 1 and 2, followed by the
                // same symbol list and separator as case 3.
                generated = TextHelper.randomMixed(repetitionLimit, 65, 122, 91, 96, 48, 57,
                        0, 0, " ! \" # $ % & ' ( ) * + , - . / : ; < = > ? @ [ \\ ] ^ _ ` { | } ~ ", " ");
                stringBuilder.append(generated);
                break;

            case 1:
                generated = TextHelper.randomChars(repetitionLimit, 65, 122, 91, 96);
                stringBuilder.append(generated);
                break;

            case 2:
                generated = TextHelper.randomChars(repetitionLimit, 48, 57, 0, 0);
                stringBuilder.append(generated);
                break;

            case 3:
                generated = TextHelper.randomTokens(repetitionLimit, " ! \" # $ % & ' ( ) * + , - . / : ; < = > ? @ [ \\ ] ^ _ ` { | } ~ ", " ");
                stringBuilder.append(generated);
                break;

            case 4:
                generated = TextHelper.randomEmojis(repetitionLimit);
                stringBuilder.append(generated);
                break;
        }
        return stringBuilder.toString();
    }

    /**
     * Null or empty text returns false and shows a snackbar. It also shows a tap target pointing
     * at the generate button, skipped when the fragment has no activity.
     */
    boolean isTextPresent(String temp) {
        boolean present = !TextUtils.isEmpty(temp);
        if (!present) {
            Snackbar.make(rootView, "No text!", Snackbar.LENGTH_SHORT).show();
            if (getActivity() != null) {
                TapTargetView.showFor(getActivity(), TapTarget.forView(rootView.findViewById(R.id.button_generate), "Please generate proper text first!", "After entering the inputs, tap here to generate the text, before trying to copy or send.").drawShadow(true).transparentTarget(true));
            }
        }
        return present;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_generate:
                if (getActivity() != null)
                    TextHelper.hideKeyboard(getActivity());
                // An empty field shows the "Enter limit" hints, and nothing is generated.
                String limitString = limitEdit.getText().toString();

                if (TextUtils.isEmpty(limitString)) {
                    TapTargetView.showFor(getActivity(), TapTarget.forView(limitEdit, "Enter limit!", "Please specify the number of characters you want to generate.").drawShadow(true).transparentTarget(true));
                    Snackbar.make(rootView, "Enter limit", Snackbar.LENGTH_SHORT).show();
                } else {
                    int limit;
                    try {
                        limit = Integer.valueOf(limitString);
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: over the cap as well.
                        limit = Integer.MAX_VALUE;
                    }
                    // For example, "500" generates with a count of 500, while "20000" only shows
                    // the cap message and leaves the previous output in place.
                    if (limit <= 10000) {
                        outputEdit.setText(generateText(typeSpinner.getSelectedItemPosition(), limit));
                    } else {
                        Snackbar.make(rootView, "Repetition limit too large\nMax limit: 10000", Snackbar.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.cardview_output:
            case R.id.edittext_output:
                showOutputEditor();
                break;

        }
    }
}
