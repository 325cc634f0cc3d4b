// Stand-in for the OSS licences activity, written for this app.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the libraries the app ships and their licences. */
public class OssLicensesMenuActivity extends AppCompatActivity {
    /**
     * This stub uses a fixed list, while the real activity reads licence data generated at build
     * time and opens a licence's text on tap.
     */
    private static final String[] LIBRARIES = {
            "Android Support Library 28.0.0\nApache License 2.0",
            "Clans FloatingActionButton 1.6.4\nApache License 2.0",
            "SmartTabLayout 1.6.1\nApache License 2.0",
            "TapTargetView 1.13.3\nApache License 2.0",
            "Android-Iconics 3.0.4\nApache License 2.0",
            "Community Material Typeface 2.0.46.1\nApache License 2.0; font: SIL Open Font License 1.1",
            "emoji-java 5.1.1\nMIT License",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
