/*
 * Shows one switch bound to the SaveWhatsAppNo flag in the private "data" preferences that
 * MainActivity reads. The switch starts from the stored value, default false, and each toggle
 * writes the new state at once.
 */
package com.dalvovik.textrepeater.activities;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dalvovik.textrepeater.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        setContentView(R.layout.activity_settings);
        Switch switchSaveWANumber = (Switch) findViewById(R.id.switch_save_whatsapp_no);

        final SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        preferences.getBoolean("SaveInputs", true);
        // Set before the listener is attached, so restoring the stored state writes nothing back.
        switchSaveWANumber.setChecked(preferences.getBoolean("SaveWhatsAppNo", false));

        switchSaveWANumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                          @Override
                                                          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                              // MainActivity reads this flag only in onCreate, so
                                                              // the change takes effect once that activity is
                                                              // recreated.
                                                              SharedPreferences.Editor editor = preferences.edit();
                                                              editor.putBoolean("SaveWhatsAppNo", isChecked);
                                                              editor.apply();
                                                          }
                                                      }
        );
    }
}
