// Stand-in for the searchable spinner library the app calls as com.d.a.c: a Spinner that, on touch,
// opens a dialog listing its adapter's items with a filter box; picking one selects it.
package com.d.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class c extends Spinner implements View.OnTouchListener {
    private String title;

    public c(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public c(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) showSearchDialog();
        return true;
    }

    private void showSearchDialog() {
        Context context = getContext();
        SpinnerAdapter adapter = getAdapter();
        final List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) labels.add(String.valueOf(adapter.getItem(i)));
        final List<Integer> shown = new ArrayList<Integer>();
        final ArrayAdapter<String> listAdapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);

        final EditText filter = new EditText(context);
        filter.setSingleLine(true);
        filter.setHint("Search");
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(filter);
        layout.addView(list);

        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout).create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(shown.get(position));
                dialog.dismiss();
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // case-insensitive "contains" match; shown keeps each row's adapter position
                String q = s.toString().trim().toLowerCase(Locale.getDefault());
                shown.clear();
                listAdapter.clear();
                for (int i = 0; i < labels.size(); i++) {
                    if (labels.get(i).toLowerCase(Locale.getDefault()).contains(q)) {
                        shown.add(i);
                        listAdapter.add(labels.get(i));
                    }
                }
            }
        };
        filter.addTextChangedListener(watcher);
        watcher.afterTextChanged(filter.getText());
        dialog.show();
    }
}
