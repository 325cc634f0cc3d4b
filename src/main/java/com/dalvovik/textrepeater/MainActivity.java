/*
 * Hosts the main screen: a three-page ViewPager of text-producing fragments, a navigation drawer,
 * an options menu and a floating action menu whose copy, share and WhatsApp buttons act on the
 * text of the current page. onCreate wires all views and reads the private "data" preferences, and
 * onPause writes the last tab and the first-launch flag back to the same file. Two interstitial
 * ads are gated by counters, one for page changes and one for floating-button actions, and each
 * counter is reset to zero and its ad reloaded when that ad closes. The repeatText field carries
 * the text picked in onClick into the ad callbacks and the WhatsApp dialog.
 */
package com.dalvovik.textrepeater;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rating.dialog.core.AppRater;
import com.rating.dialog.core.RatingConfig;
import com.rating.dialog.core.RatingLauncher;
import com.ui.resources.StateListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Acts as the listener for the drawer through onNavigationItemSelected and for all three floating
 * buttons through onClick.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    final String testAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    final String sendAdUnitId = "YOUR_SEND_AD_UNIT_ID";
    final String whatsAppAdUnitId = "YOUR_WHATSAPP_AD_UNIT_ID";
    /**
     * Set to this in onCreate; the dialogs, toasts and rating library use it as their Context.
     */
    Context context;
    SharedPreferences prefs;
    ViewPager viewPager;
    /**
     * Last non-empty or empty output read in onClick; it keeps its value between clicks, so ad
     * callbacks and the WhatsApp dialog use the text captured at tap time.
     */
    String repeatText;
    /**
     * Read once in onCreate, so it stays true for the whole first session even after onPause
     * stores false.
     */
    boolean isFirstLaunch;
    /**
     * Counters compared against 2 before an interstitial may show; both start at 10 in onCreate.
     */
    int fabAdCounter, pageAdCounter;
    Boolean saveWhatsAppNo, countrySelected;
    FloatingActionMenu fabMenu;
    private InterstitialAd pageInterstitialAd;
    private InterstitialAd fabInterstitialAd;

    /**
     * Each listed id opens an activity, a dialog or a store page; any other id does nothing, and
     * the drawer is closed and true returned in every case so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Intent navIntent;

        if (id == R.id.nav_about) {
            navIntent = new Intent(this, AboutActivity.class);
            startActivity(navIntent);
        } else if (id == R.id.nav_feedback) {
            showFeedbackDialog();
        } else if (id == R.id.nav_remove_Ads) {
            navIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.textrepeaterpro"));
            startActivity(navIntent);
        } else if (id == R.id.nav_rate) {
            RatingLauncher.open(context);
        } else if (id == R.id.nav_share) {
            // Shares a plain-text store link built from this app's package name, so it follows the
            // installed package id.
            navIntent = new Intent().setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + context.getPackageName()).setType("text/plain");
            startActivity(navIntent);
        } else if (id == R.id.nav_getmoreapps) {
            navIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(navIntent);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the feedback form in code: a six-line EditText wrapped in a ScrollView so long input
     * scrolls. The margins of 32 are raw pixels, since setMargins takes pixels, not dp.
     */
    void showFeedbackDialog() {
        final EditText feedbackInput = new EditText(context);
        feedbackInput.setLines(6);
        feedbackInput.setGravity(GravityCompat.START);
        ScrollView sView = new ScrollView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(32, 0, 32, 0);
        feedbackInput.setLayoutParams(params);
        sView.addView(feedbackInput);

        AlertDialog.Builder feedbackDialog = new AlertDialog.Builder(this);
        feedbackDialog.setMessage("Enter Your Feedback:");
        feedbackDialog.setTitle("Feedback");
        feedbackDialog.setView(sView);
        feedbackDialog.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps;
                // recipient, subject and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback regarding Text Repeater");
                intent.putExtra(Intent.EXTRA_TEXT, feedbackInput.getText());
                // resolveActivity returns null when no app handles the intent; checking first
                // avoids the ActivityNotFoundException startActivity would throw and shows a
                // Snackbar instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                else Snackbar.make(findViewById(R.id.drawer_layout), "No email app installed!", Snackbar.LENGTH_SHORT).show();
            }
        });
        // The empty listener only gives the button a label; the dialog dismisses itself on any
        // button press.
        feedbackDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        feedbackDialog.show();
    }

    /**
     * Builds a listener and config for the rating library and starts it; a positive rating opens
     * the store page, a negative one offers the feedback dialog. Called after copy or share
     * actions that were not preceded by an ad.
     */
    void showRatingPrompt() {
        StateListener stateListener = new StateListener() {
            @Override
            public void onNoClicked() {
                Log.d("MainActivity", "NcAppRating - onNoClicked()");
            }

            @Override
            public void onPositiveRating(int stars) {
                RatingLauncher.open(context);
            }

            @Override
            public void onCancelClicked() {
                Log.d("MainActivity", "NcAppRating - onCancelClicked()");
            }

            @Override
            public void onNegativeRating(int stars) {
                AlertDialog.Builder feedBackDialog = new AlertDialog.Builder(context);
                feedBackDialog.setMessage("Would you mind giving us some feedback to help us improve?").
                        setPositiveButton("Ok, sure", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showFeedbackDialog();
                            }
                        }).setNegativeButton("No, thanks", null).show();
            }
        };

        RatingConfig ratingConfig = new RatingConfig(7, 4, 5, stateListener);

        final AppRater appRater = new AppRater(context, ratingConfig);
        if (!isFirstLaunch) appRater.start();  //start rate app launcher rating only from 2nd session
    }

    /**
     * For show changelog
     */
    void showChangelog() {
        // Reads the Changelog.html asset line by line into one string; readLine drops line
        // terminators, so lines are joined with no separator.
        try {
            StringBuilder builder = new StringBuilder();
            InputStream in = getApplication().getAssets().open("Changelog.html");
            BufferedReader in1 = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String str;

            while ((str = in1.readLine()) != null) {
                builder.append(str);
            }
            in1.close();

            // The WebView lives inside the dialog and is destroyed when Close is pressed to
            // release its resources.
            final WebView wv = new WebView(context);
            AlertDialog.Builder changeLogDialog = new AlertDialog.Builder(context);
            changeLogDialog.setTitle("Changelog");
            wv.getSettings().setSupportZoom(true);
            wv.loadData(builder.toString(), "text/html; charset=utf-8", "UTF-8");
            changeLogDialog.setView(wv);
            changeLogDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    wv.destroy();
                    dialog.dismiss();
                }
            });
            changeLogDialog.create().show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes an open drawer; otherwise it asks before finishing, and "No" passes a null
     * listener so it only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setMessage("Are you sure you want to exit?").
                    setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("No", null).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Page index picks the fragment type to read from: 0 RepeatTextFragment, 1
        // RandomTextFragment, 2 TextToEmojiFragment. Any other index leaves repeatText unchanged.
        // The loop scans every attached fragment, so if several of the type exist the last one
        // wins.
        switch (viewPager.getCurrentItem()) {
            case 0:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof RepeatTextFragment)
                        repeatText = ((RepeatTextFragment) fragment).getOutputText();
                }
                break;

            case 1:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof RandomTextFragment)
                        repeatText = ((RandomTextFragment) fragment).getOutputText();
                }
                break;

            case 2:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof TextToEmojiFragment)
                        repeatText = ((TextToEmojiFragment) fragment).getOutputText();
                }
                break;
        }

        // Null or empty output closes the menu and returns before the counter increments, so empty
        // taps never count toward an ad.
        if (TextUtils.isEmpty(repeatText)) {
            fabMenu.close(true);
            return;
        }
        fabAdCounter++;

        switch (v.getId()) {
            case R.id.fab_copy:
                // With a loaded ad and a counter above 2, the ad is shown and the copy is deferred
                // to onAdClosed, so the text reaches the clipboard only after the ad is dismissed.
                // Example: the counter starts at 10, so the first non-empty tap shows an ad if
                // loaded; after it closes the counter is 0, the next taps make it 1, 2, 3 and the
                // third may show the next ad.
                if (fabInterstitialAd.isLoaded() && fabAdCounter > 2) {
                    fabInterstitialAd.show();
                    fabInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            fabAdCounter = 0;
                            fabInterstitialAd.loadAd(new AdRequest.Builder().build());
                            TextHelper.copyToClipboard(MainActivity.this, repeatText);
                            Toast.makeText(context, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    TextHelper.copyToClipboard(MainActivity.this, repeatText);
                    Toast.makeText(context, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                    showRatingPrompt();
                }
                break;

            case R.id.fab_send:
                // Same gating as copy; the share sheet opens only after the ad closes, or at once
                // with a rating prompt when no ad is due.
                if (fabInterstitialAd.isLoaded() && fabAdCounter > 2) {
                    fabInterstitialAd.show();
                    fabInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            fabAdCounter = 0;
                            fabInterstitialAd.loadAd(new AdRequest.Builder().build());
                            TextHelper.shareText(MainActivity.this, repeatText);
                        }
                    });
                } else {
                    showRatingPrompt();
                    TextHelper.shareText(this, repeatText);
                }
                break;

            case R.id.fab_whatsapp_direct:
                // Same gating again, but the WhatsApp dialog follows and no rating prompt is
                // started.
                if (fabInterstitialAd.isLoaded() && fabAdCounter > 2) {
                    fabInterstitialAd.show();
                    fabInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            fabAdCounter = 0;
                            fabInterstitialAd.loadAd(new AdRequest.Builder().build());
                            showWhatsAppDialog();
                        }
                    });
                } else
                    showWhatsAppDialog();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));  //Color of Android Navigation Bar
        }

        context = this;
        prefs = getSharedPreferences("data", MODE_PRIVATE);
        isFirstLaunch = prefs.getBoolean("IsFirstLaunch", true);

        // Stored version defaults to 0, so the first run shows the changelog; it is then recorded
        // as 31 and shown again only after the constant is raised above the stored value.
        int lastVersion = prefs.getInt("lastUsedVersion", 0);
        int currentVersion = 31;
        if (currentVersion > lastVersion) {
            prefs.edit().putInt("lastUsedVersion", currentVersion).apply();
            showChangelog();
        }

        // Starting both counters at 10, above the threshold of 2, lets the first page change and
        // the first non-empty button tap each show an ad when one is loaded.
        pageAdCounter = 10;
        fabAdCounter = 10;
        // Each interstitial requests its first ad here; later requests happen only in the
        // onAdClosed callbacks.
        pageInterstitialAd = new InterstitialAd(this);
        pageInterstitialAd.setAdUnitId(sendAdUnitId);
        pageInterstitialAd.loadAd(new AdRequest.Builder().build());

        fabInterstitialAd = new InterstitialAd(this);
        fabInterstitialAd.setAdUnitId(whatsAppAdUnitId);
        fabInterstitialAd.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navView = (NavigationView) findViewById(R.id.nav_view);
        navView.setNavigationItemSelectedListener(this);
        navView.getMenu().findItem(R.id.nav_catalogue).setVisible(false);

        viewPager = (ViewPager) findViewById(R.id.textrepeater_viewpager);
        MainPagerAdapter adapterViewPager = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapterViewPager);
        // Restores the tab saved in onPause, defaulting to the first page.
        viewPager.setCurrentItem(prefs.getInt("LastTabPosition", 0));

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.textrepeater_viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {  //to show ads on page change
                // Counts page changes; with the reset to 0 on close, every third page change after
                // an ad closes may show the next one, provided it has loaded.
                pageAdCounter++;
                if (pageInterstitialAd.isLoaded() && pageAdCounter > 2) {
                    pageInterstitialAd.show();
                }
                // A new listener replaces the previous one on each page change; when the ad closes
                // it resets the counter and requests a fresh ad.
                pageInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        pageAdCounter = 0;
                        pageInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });

        // Read only here, so a change made in SettingsActivity takes effect once this activity is
        // created again.
        saveWhatsAppNo = prefs.getBoolean("SaveWhatsAppNo", false);

        fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setIconAnimated(false);
        // Swaps icon and button color so an open menu shows a close icon in the primary color and
        // a closed one a send icon in the accent color.
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_close_24dp);
                    fabMenu.setMenuButtonColorNormal(getResources().getColor(R.color.colorPrimary));
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_send_24dp);
                    fabMenu.setMenuButtonColorNormal(getResources().getColor(R.color.colorAccent));
                }
            }

        });

        // All three buttons share this activity's onClick, which tells them apart by view id.
        FloatingActionButton whatsAppDirect = (FloatingActionButton) findViewById(R.id.fab_whatsapp_direct);
        whatsAppDirect.setOnClickListener(this);

        FloatingActionButton copyButton = (FloatingActionButton) findViewById(R.id.fab_copy);
        copyButton.setOnClickListener(this);

        FloatingActionButton shareButton = (FloatingActionButton) findViewById(R.id.fab_send);
        shareButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles settings and remove-ads and returns true; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent itemIntent;
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            itemIntent = new Intent(this, SettingsActivity.class);
            startActivity(itemIntent);
            return true;
        } else if (id == R.id.remove_ads) {
            itemIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.textrepeaterpro"));
            startActivity(itemIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current tab and marks the first launch as done; apply writes asynchronously,
        // so onPause does not wait on disk.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("LastTabPosition", viewPager.getCurrentItem());
        if (isFirstLaunch) {
            editor.putBoolean("IsFirstLaunch", false);
        }
        editor.apply();
    }

    void showWhatsAppDialog() {
        // setLayout comes after show() so the full-width size is applied to the window that is
        // already shown.
        final AlertDialog whatsAppDialog = new AlertDialog.Builder(MainActivity.this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.whatsapp_direct_dialogue, null);
        whatsAppDialog.setView(dialogView);
        whatsAppDialog.show();
        if (whatsAppDialog.getWindow() != null)
            whatsAppDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final EditText countryCodeInput = (EditText) dialogView.findViewById(R.id.editTextCountryCode);
        final EditText whatsAppNumberInput = (EditText) dialogView.findViewById(R.id.editTextWhatsAppNumber);
        // Reset for each new dialog so the first selection callback replaces its position with the
        // stored one.
        countrySelected = false;
        Button cancelWADButton = (Button) dialogView.findViewById(R.id.buttonWhatsAppDirectCancel);
        Button startWADButton = (Button) dialogView.findViewById(R.id.buttonWhatsAppDirect);
        CustomSearchableSpinner spinner = (CustomSearchableSpinner) dialogView.findViewById(R.id.spinner_countries);
        spinner.setTitle("Select a country");
        String[] countries = getResources().getStringArray(R.array.countries);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_layout_country, countries);
        spinner.setAdapter(spinnerAdapter);

        //to show keyboard
        whatsAppNumberInput.requestFocus();
        // Together with requestFocus, asks for the soft keyboard as soon as the dialog appears so
        // the number can be typed at once.
        whatsAppDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        //For Country spinner
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On the first callback after the dialog opens, the reported position is replaced
                // by the stored one, default 97; later callbacks use the user's choice.
                if (!countrySelected)
                    position = prefs.getInt("CountrySpinnerPosition", 97);

                countrySelected = true;
                String countryItem = parent.getItemAtPosition(position).toString();

                // Each country item must contain "[", "]", "+" and ")" in that order, or substring
                // throws. Example: for an item "Foo [FO] (+123)" the closed spinner shows "FO" and
                // the code field gets "+123". The view may be null, so it is checked first.
                if (view != null)
                    ((TextView) view).setText(countryItem.substring(countryItem.indexOf("[") + 1, countryItem.indexOf("]")));

                countryCodeInput.setText(countryItem.substring(countryItem.indexOf("+"), countryItem.indexOf(")")));

                // Storing the position lets the next dialog start on the same country.
                prefs.edit().putInt("CountrySpinnerPosition", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //for restoring previous whatsapp no.
        if (saveWhatsAppNo) {
            // Restores the saved number and puts the cursor after its last character.
            whatsAppNumberInput.setText(prefs.getString("WhatsAppNo", null));
            whatsAppNumberInput.setSelection(whatsAppNumberInput.length());
        }

        cancelWADButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatsAppDialog.cancel();
            }
        });

        startWADButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the country code every time and the number only when saving is enabled.
                // The phone parameter is code and number joined with no separator, e.g. "+12" and
                // "345" give phone=+12345, and the text is encoded with Uri.encode so spaces and
                // symbols survive the URI.
                String countryCode = countryCodeInput.getText().toString();
                String phoneNo = whatsAppNumberInput.getText().toString();

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("CountryCode", countryCode);
                if (saveWhatsAppNo)
                    editor.putString("WhatsAppNo", phoneNo);
                editor.apply();

                String uri = "whatsapp://send/?phone=" + countryCode
                        + phoneNo + "&text=" + Uri.encode(repeatText);

                Intent WADIntent = new Intent(Intent.ACTION_VIEW);
                WADIntent.setData(Uri.parse(uri));
                if (WADIntent.resolveActivity(context.getPackageManager()) != null)
                    startActivity(WADIntent);
                else
                    Toast.makeText(context, "WhatsApp is not installed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
