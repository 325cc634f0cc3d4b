/*
 * Shows a screen that turns typed letters and digits into large star-pattern text and fills each
 * character's stars with emojis or characters chosen by the user. The emojiInput watcher filters
 * what is typed for the current mode and stores the usable symbols in emojiList (emoji mode) or
 * symbolsValue (character mode). The generate button reads those fields, calls
 * TextHelper.toAsciiArt for each uppercased character and writes the result into outputText. Taps
 * and focus on the input and output fields open dialogs that edit their text. The generated flag
 * decides whether focusing the input field opens its dialog, so the order of focus events and
 * visibility changes matters.
 */
package com.dalvovik.textrepeater;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.vdurmont.emoji.EmojiParser;

import java.util.List;
import java.util.Locale;

public class TextToEmojiFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
    EditText inputText;
    EditText emojiInput;
    View rootView;
    /**
     * Either "emojis" or "characters", built into hints, prompts and snackbar text, and changed
     * together with emojiMode.
     */
    String mode;
    /**
     * Also controls the input dialog: onFocusChange opens it only while this is true. It is
     * cleared by setUserVisibleHint and set by the first focus or by pressing generate.
     */
    boolean generated;
    /**
     * Chooses which filter the emojiInput watcher applies and which symbol source generation
     * reads.
     */
    Boolean emojiMode;
    TextView outputLabel;
    RadioButton emojisRadio;
    RadioButton charactersRadio;
    EditText outputText;
    Context context;
    /**
     * Held as a field because the watcher made in showInputDialog rewrites this same EditText.
     */
    EditText dialogInput;
    String inputValue;
    String outputValue;
    String symbolsValue;
    /**
     * The emojis extracted from emojiInput, in typed order. It is refreshed only while emojiMode
     * is true, and read only by generation in emoji mode.
     */
    List<String> emojiList;

    /**
     * One builder is reused for every text change, cleared with setLength(0) before each use.
     */
    final StringBuilder symbolBuilder = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view lookup below depends on this layout and runs once per view creation, so the
        // fields are null until onCreateView has run.
        rootView = inflater.inflate(R.layout.fragment_text_to_emoji, container, false);
        context = getContext();
        outputLabel = rootView.findViewById(R.id.textView_emoji);
        inputText = rootView.findViewById(R.id.editText_text_to_generate);
        // This focus arrives while generated is still false, so onFocusChange only sets the flag
        // instead of opening the input dialog.
        inputText.requestFocus();
        emojiInput = rootView.findViewById(R.id.editText_emoji);
        charactersRadio = rootView.findViewById(R.id.radio_button_characters);
        emojisRadio = rootView.findViewById(R.id.radio_button_emojis);
        Button generateText = rootView.findViewById(R.id.button_generate);
        outputText = rootView.findViewById(R.id.edittext_output);
        emojisRadio.setOnClickListener(this);
        charactersRadio.setOnClickListener(this);
        generateText.setOnClickListener(this);
        mode = "emojis";
        emojiMode = emojisRadio.isChecked();
        inputText.setOnClickListener(this);
        inputText.setOnFocusChangeListener(this);
        emojiInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            // Rewrites the field to hold only the symbols allowed in the current mode, warns the
            // user, and offers to switch modes. The setText at the end fires this watcher again on
            // the filtered text, and that pass finds nothing to strip and returns early, so the
            // recursion stops after one extra call.
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                symbolBuilder.setLength(0);
                if (emojiMode) {
                    emojiList = EmojiParser.extractEmojis(s.toString());
                    for (String emoji : emojiList) {
                        symbolBuilder.append(emoji);
                    }
                    symbolsValue = symbolBuilder.toString();
                    // Input already holds only emojis, nothing to strip
                    if (TextUtils.isEmpty(EmojiParser.removeAllEmojis(result))) {
                        return;
                    }
                    emojiInput.setError("Enter only emojis");
                    if (getActivity() != null) {
                        Snackbar.make(getActivity().findViewById(R.id.fab_menu_container), "Switch to characters?", Snackbar.LENGTH_LONG)
                                .setAction("Yes", new View.OnClickListener() {
                                    public void onClick(View v) {
                                        charactersRadio.setChecked(true);
                                        emojisRadio.setChecked(false);
                                        emojiMode = false;
                                        mode = "characters";
                                        outputLabel.setText("Characters to use:");
                                        emojiInput.setText("");
                                        emojiInput.setHint("Enter " + mode);
                                    }
                                }).show();
                    }
                } else {
                    symbolsValue = EmojiParser.removeAllEmojis(result);
                    // Input holds no emojis, nothing to strip
                    if (EmojiParser.extractEmojis(result).size() <= 0) {
                        return;
                    }
                    emojiInput.setError("Enter only characters");
                    if (getActivity() != null) {
                        Snackbar.make(getActivity().findViewById(R.id.fab_menu_container), "Switch to Emojis?", Snackbar.LENGTH_LONG)
                                .setAction("Yes", new View.OnClickListener() {
                                    public void onClick(View v) {
                                        emojisRadio.setChecked(true);
                                        charactersRadio.setChecked(false);
                                        emojiMode = true;
                                        mode = "emojis";
                                        outputLabel.setText("Emojis to use:");
                                        emojiInput.setText("");
                                        emojiInput.setHint("Enter " + mode);
                                    }
                                }).show();
                    }
                }
                emojiInput.setText(symbolsValue);
                // Replacing the text resets the caret, so it is moved to the end to keep typing at
                // the tail.
                emojiInput.setSelection(emojiInput.length());
            }
        });
        outputText.setOnFocusChangeListener(this);
        outputText.setOnClickListener(this);
        rootView.findViewById(R.id.cardview_output).setOnClickListener(this);
        return rootView;
    }

    /**
     * Returns the current output, or "" after isTextValid has shown its empty-text prompts.
     */
    public String getOutputText() {
        String text = outputText.getText().toString();
        if (isTextValid(text)) {
            return text;
        } else {
            return "";
        }
    }

    /**
     * Opens a dialog that edits the text to generate. The text is restricted to ASCII letters and
     * digits because toAsciiArt has patterns only for those, and lowercase is uppercased when
     * generating.
     */
    void showInputDialog() {
        AlertDialog inputDialog = new AlertDialog.Builder(context).create();
        dialogInput = new EditText(context);
        dialogInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            // For each disallowed character, every occurrence is removed with replace. The setText
            // then fires this watcher again on the shortened text, so any later bad characters are
            // handled by that nested call.
            public void afterTextChanged(Editable s) {
                String result = s.toString();
                String validString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                for (int counter = 0; counter < result.length(); counter++) {
                    char singleChar = result.charAt(counter);
                    if (validString.indexOf(singleChar) == -1) {
                        dialogInput.setError("Unsupported character");
                        dialogInput.setText(dialogInput.getText().toString().replace(String.valueOf(singleChar), ""));
                        dialogInput.setSelection(dialogInput.length());
                    }
                }
            }
        });
        ScrollView alertScrollView = new ScrollView(context);
        FrameLayout.LayoutParams alertEditTextParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertEditTextParams.setMargins(32, 0, 32, 0);
        dialogInput.setLayoutParams(alertEditTextParams);
        dialogInput.setLines(3);
        dialogInput.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        alertScrollView.addView(dialogInput);
        // Copying the current input in goes through the watcher above, so unsupported characters
        // are removed before the dialog appears.
        dialogInput.setText(inputText.getText());
        // The watcher may already have dropped characters typed straight into inputText, so the
        // caret goes to the end of the dialog's own text.
        dialogInput.setSelection(dialogInput.length());
        inputDialog.setMessage("Enter the text you want to generate:");
        inputDialog.setTitle("Input text:");
        inputDialog.setView(alertScrollView);
        if (inputDialog.getWindow() != null) {
            // The window is null before the dialog is shown. The check lets the keyboard open with
            // the dialog when a window is present.
            inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        inputDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            // Moving focus to emojiInput leaves the input field, so the next tap there triggers
            // focus again and reopens this dialog.
            public void onClick(DialogInterface dialog, int which) {
                TextHelper.setSoftInputAlwaysHidden(getActivity());
                inputValue = dialogInput.getText().toString();
                inputText.setText(inputValue);
                emojiInput.requestFocus();
            }
        });
        inputDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextHelper.setSoftInputAlwaysHidden(getActivity());
            }
        });
        inputDialog.show();
    }

    /**
     * Opens a larger editor on the generated text so it can be adjusted by hand. It uses a local
     * final EditText, separate from the dialogInput field, which the anonymous listener needs.
     */
    void showOutputDialog() {
        final AlertDialog inputDialog = new AlertDialog.Builder(context).create();
        final EditText dialogInput = new EditText(context);
        ScrollView alertScrollView = new ScrollView(context);
        FrameLayout.LayoutParams alertEditTextParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertEditTextParams.setMargins(32, 0, 32, 0);
        dialogInput.setLayoutParams(alertEditTextParams);
        dialogInput.setLines(10);
        alertScrollView.addView(dialogInput);
        dialogInput.setText(outputText.getText());
        // The dialog starts with the same text as outputText, so the output's selection end is a
        // valid caret position here.
        dialogInput.setSelection(outputText.getSelectionEnd());
        inputDialog.setTitle("Output text");
        inputDialog.setMessage("Customize the output text:");
        inputDialog.setView(alertScrollView);
        inputDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextHelper.setSoftInputAlwaysHidden(getActivity());
                outputValue = dialogInput.getText().toString();
                outputText.setText(outputValue);
                // The caret is carried back from the dialog to the output field. The index fits
                // because the output now holds exactly the dialog's text.
                outputText.setSelection(dialogInput.getSelectionEnd());
            }
        });
        inputDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextHelper.setSoftInputAlwaysHidden(getActivity());
            }
        });
        inputDialog.show();
    }

    /**
     * Treats null or empty text as invalid. In that case it shows a snackbar and, if the fragment
     * is attached, a tap target pointing at the generate button.
     */
    boolean isTextValid(String text) {
        boolean result = !TextUtils.isEmpty(text);
        if (!result) {
            Snackbar.make(rootView, "No text!", Snackbar.LENGTH_SHORT).show();
            if (getActivity() != null) {
                TapTargetView.showFor(getActivity(), TapTarget.forView(rootView.findViewById(R.id.button_generate),
                        "Please generate proper text first!",
                        "After entering the inputs, tap here to generate the text, before trying to copy or send.")
                        .drawShadow(true).transparentTarget(true));
            }
        }
        return result;
    }

    /**
     * Each visibility change clears generated, so the requestFocus that follows only re-arms the
     * input dialog instead of opening it. inputText is null if this runs before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        generated = false;
        if (isVisibleToUser && inputText != null) {
            inputText.requestFocus();
        }
        if (getActivity() != null) {
            TextHelper.hideKeyboard(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittext_output:
            case R.id.cardview_output:
                showOutputDialog();
                break;
            case R.id.button_generate:
                if (getActivity() != null) {
                    TextHelper.hideKeyboard(getActivity());
                }
                generated = true;
                StringBuilder resultBuilder = new StringBuilder();
                // Locale.ROOT gives locale-independent uppercasing, so letters map to the 'A' to
                // 'Z' cases of toAsciiArt under any locale.
                String input = inputText.getText().toString().toUpperCase(Locale.ROOT);
                if (TextUtils.isEmpty(input)) {
                    TapTargetView.showFor(getActivity(), TapTarget.forView(inputText, "Enter text!",
                            "Please enter the text you want to generate")
                            .drawShadow(true).transparentTarget(true));
                    Snackbar.make(rootView, "Enter the text to generate", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(emojiInput.getText())) {
                    TapTargetView.showFor(getActivity(), TapTarget.forView(emojiInput, "Enter " + mode,
                            "Please enter the " + mode + " you want to use.").drawShadow(true).transparentTarget(true));
                    Snackbar.make(rootView, "Enter " + mode + " to use", Snackbar.LENGTH_SHORT).show();
                } else {
                    // Fill each character's ascii art with the chosen symbols in turn
                    if (emojiMode) {
                        int emojiListSize = emojiList.size();
                        for (int counter = 0; counter < input.length(); counter++) {
                            String asciiChar = TextHelper.toAsciiArt(input.charAt(counter));
                            resultBuilder.append(asciiChar.replace("*", emojiList.get(counter % emojiListSize)));
                        }
                    } else {
                        // This mode uses single chars from symbolsValue, which the watcher built
                        // by removing emojis from the typed text.
                        int emojiInputSize = symbolsValue.length();
                        for (int counter = 0; counter < input.length(); counter++) {
                            String asciiChar = TextHelper.toAsciiArt(input.charAt(counter));
                            resultBuilder.append(asciiChar.replace('*', symbolsValue.charAt(counter % emojiInputSize)));
                        }
                    }
                    outputText.setText(resultBuilder);
                }
                break;
            case R.id.editText_text_to_generate:
                showInputDialog();
                break;
            case R.id.radio_button_characters:
                charactersRadio.setChecked(true);
                emojisRadio.setChecked(false);
                emojiMode = false;
                mode = "characters";
                outputLabel.setText("Characters to use:");
                // Clearing the field fires the watcher with "". In either mode it finds nothing to
                // strip, but first resets symbolsValue, and emojiList too in emoji mode, so
                // symbols from the old mode are dropped.
                emojiInput.setText("");
                emojiInput.setHint("Enter " + mode);
                break;
            case R.id.radio_button_emojis:
                emojisRadio.setChecked(true);
                charactersRadio.setChecked(false);
                emojiMode = true;
                mode = "emojis";
                outputLabel.setText("Emojis to use:");
                emojiInput.setText("");
                emojiInput.setHint("Enter " + mode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The output field opens its editor on focus as well as on click, so reaching it by focus
        // movement also shows the dialog.
        switch (v.getId()) {
            case R.id.edittext_output:
                if (hasFocus) {
                    showOutputDialog();
                }
                break;
            case R.id.editText_text_to_generate:
                if (hasFocus) {
                    // The first focus only arms the dialog; later ones open it
                    if (generated) {
                        showInputDialog();
                    } else {
                        generated = true;
                    }
                }
                break;
            default:
                break;
        }
    }
}
