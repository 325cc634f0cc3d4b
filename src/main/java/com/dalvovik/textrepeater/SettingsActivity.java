/*
 * Shows one switch that reads and writes the SaveWhatsAppNo flag in the private "data"
 * preferences, the same file and key MainActivity reads in onCreate to decide whether the number
 * typed in its WhatsApp dialog is stored and restored.
 */
package com.dalvovik.textrepeater;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));  //Color of Android Navigation Bar
        }
        setContentView(R.layout.activity_settings);

        Switch swSaveWhatsAppNo = (Switch)findViewById(R.id.switch_save_whatsapp_no);
        final SharedPreferences prefs = getSharedPreferences("data", Context.MODE_PRIVATE);

        boolean saveInputs = prefs.getBoolean("SaveInputs", true);
        boolean saveWhatsAppNo = prefs.getBoolean("SaveWhatsAppNo", false);
        // The stored value is set before the listener is attached, so setting the initial state
        // writes nothing back.
        swSaveWhatsAppNo.setChecked(saveWhatsAppNo);

        swSaveWhatsAppNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes the new state at once with apply, which saves asynchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("SaveWhatsAppNo", isChecked);
                editor.apply();
            }
        });
    }
}
