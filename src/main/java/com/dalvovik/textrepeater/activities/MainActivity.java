/*
 * Hosts two screens and switches between them with showCatalogue and showContent, tracked by
 * isCatalogueVisible. The first screen is a two-column grid of eight tool tiles; the second is a
 * tabbed pager of the matching text tools. Tapping a tile maps it back to its default index and
 * opens that pager page. Drag reordering is saved on every pause as a comma-separated index string
 * in the "data" preferences and reapplied by loadCatalogueItems on the next create. The floating
 * action menu reads the current page's output into repeatedText and copies it, shares it or sends
 * it through a WhatsApp link. In the free flavor, swipe and click counters decide when AdsHelper
 * shows an ad instead.
 */
package com.dalvovik.textrepeater.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.d;
import com.d.a.g;
import com.d.a.k;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dalvovik.textrepeater.AdsHelper;
import com.dalvovik.textrepeater.R;
import com.dalvovik.textrepeater.adapters.CatalogueAdapter;
import com.dalvovik.textrepeater.adapters.TabPagerAdapter;
import com.dalvovik.textrepeater.fragments.CaseTextFragment;
import com.dalvovik.textrepeater.fragments.LinesTextFragment;
import com.dalvovik.textrepeater.fragments.NumberTextFragment;
import com.dalvovik.textrepeater.RepeatTextFragment;
import com.dalvovik.textrepeater.fragments.ReverseTextFragment;
import com.dalvovik.textrepeater.fragments.SpaceTextFragment;
import com.dalvovik.textrepeater.fragments.SymbolTextFragment;
import com.dalvovik.textrepeater.utils.CatalogueItem;
import com.dalvovik.textrepeater.TextHelper;
import com.dalvovik.textrepeater.TextToEmojiFragment;
import com.dalvovik.textrepeater.CustomSearchableSpinner;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rating.dialog.core.AppRater;
import com.rating.dialog.core.RatingConfig;
import com.rating.dialog.core.RatingLauncher;
import com.ui.resources.StateListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the drawer's navigation items and for the three action buttons; the
 * shared onClick tells the buttons apart by view id.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Set in onCreate; when false, the ad menu items are hidden and no ads are initialized or
     * shown.
     */
    boolean isFreeFlavor;
    View contentLayout;
    View catalogueLayout;
    View fabMenuContainer;
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    FloatingActionMenu fabMenu;
    RecyclerView recyclerView;
    g dragSelectHelper;
    /**
     * Read once in onCreate with default true; onPause stores false but leaves this field
     * unchanged, so the rating prompt stays off for the rest of the first activity instance.
     */
    boolean isFirstLaunch;
    /**
     * False until the country spinner's first selection callback in the current WhatsApp dialog,
     * which then substitutes the saved position.
     */
    Boolean countrySpinnerInitialized;
    Context context;
    SharedPreferences preferences;
    /**
     * Read only in onCreate, so a change made in SettingsActivity takes effect after this activity
     * is recreated.
     */
    Boolean saveWhatsAppNo;
    /**
     * Output of the current page's fragment, filled by onClick and used by the copy, share and
     * WhatsApp actions; it keeps its previous value if no fragment of the expected type is found.
     */
    String repeatedText;
    /**
     * Stored grid order: a leading comma, then each tile's default index followed by a comma, for
     * example ",2,0,1,3,4,5,6,7,".
     */
    String catalogueOrder;
    /**
     * Tiles in default order, so index i matches pager page i; buildCatalogueOrderString and the
     * tile tap look items up here to recover those indices.
     */
    List<CatalogueItem> catalogueItems;
    CatalogueAdapter catalogueAdapter;
    /**
     * Default-order index of the last tapped tile, used as the pager page to open.
     */
    int selectedCatalogueIndex;
    /**
     * Raised on each page change; it starts at 10, so in the free flavor the first change already
     * passes the threshold of 2, until handlePageScrollState resets it to 0.
     */
    int pageSwipeCount;
    /**
     * Raised on each action with non-empty output; same start value, threshold and reset rule as
     * pageSwipeCount.
     */
    int actionClickCount;
    private final int scrollStateDragging = 1;
    private final int scrollStateSettling = 2;
    /**
     * Action deferred while an ad is shown, run when handlePageScrollState receives the settling
     * state; 0 means none.
     */
    private int pendingAction = 0;
    private final int actionWhatsApp = 1;
    private final int actionCopy = 2;
    private final int actionSend = 3;
    private boolean isCatalogueVisible = true;

    /**
     * Parses the string from the preferences that specifies the catalogue order, splits it, and reorders the catalogue items.
     *
     * @param items the default sequence of catalogue items.
     * @return list of catalogue items.
     */
    private List<CatalogueItem> parseCatalogueOrder(List<CatalogueItem> items) {
        List<CatalogueItem> catalogueItemsList = new ArrayList<>();
        // Each non-empty entry is parsed as an index into the default list, so ",2,0,1," yields
        // items 2, 0 and 1 in that order; a non-numeric or out-of-range entry throws.
        String[] catalogueOrderStringArray = catalogueOrder.split(",");

        for (String indexString : catalogueOrderStringArray) {
            // Skips the empty first part produced by the leading comma.
            if (!TextUtils.isEmpty(indexString)) {
                catalogueItemsList.add(items.get(Integer.valueOf(indexString)));
            }
        }
        return catalogueItemsList;
    }

    /**
     * Sets the grid recycler view for the catalogue.
     */
    private void setupRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        catalogueAdapter = new CatalogueAdapter(this, R.layout.grid_item);
        // loadCatalogueItems reads pagerAdapter and catalogueOrder, so onCreate must set both
        // before calling this method.
        catalogueAdapter.setItems(loadCatalogueItems());
        recyclerView.setAdapter(catalogueAdapter);

        dragSelectHelper = new g.a_2(recyclerView)
                .a(false)
                .c(true)
                .b(true)
                .f();

        // The single-item callback is empty. The move callback shows one-based positions (moving
        // index 0 to index 3 reads "moved from position 1 to 4"), and its Undo calls undoMove on
        // the adapter.
        catalogueAdapter.setOnItemDragListener(new d.a_2<CatalogueItem>() {
            @Override
            public void a(CatalogueItem item, int position) {
            }

            @Override
            public void a(CatalogueItem item, int oldPosition, int newPosition) {
                Snackbar.make(catalogueLayout,
                        item.getTitle() + " moved from position " + (oldPosition + 1) + " to " + (newPosition + 1),
                        Snackbar.LENGTH_LONG)
                        .setAction("Undo", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                catalogueAdapter.undoMove();
                            }
                        })
                        .show();
            }
        });

        // The callback converts the tapped tile to its default-order index, which still equals its
        // pager page after the grid is reordered, then shows the content screen and returns true.
        recyclerView.addOnItemTouchListener(new k(new com.d.a.a_2<CatalogueItem>() {
            @Override
            public boolean a(CatalogueItem catalogueItem, int position) {
                selectedCatalogueIndex = catalogueItems.indexOf(catalogueItem);
                showContent();
                return true;
            }
        }));
    }

    /**
     * Show catalogue screen.
     */
    private void showCatalogue() {
        // The FAB menu is hidden together with the content, so its actions appear only while a
        // tool page is visible.
        isCatalogueVisible = true;
        contentLayout.setVisibility(View.GONE);
        fabMenuContainer.setVisibility(View.GONE);
        catalogueLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Show the content screen and tab index according to user selection from catalogue grid.
     */
    private void showContent() {
        isCatalogueVisible = false;
        contentLayout.setVisibility(View.VISIBLE);
        fabMenuContainer.setVisibility(View.VISIBLE);
        catalogueLayout.setVisibility(View.GONE);
        // Pages are selected by default-order index, matching the tab order that supplied the tile
        // titles.
        viewPager.setCurrentItem(selectedCatalogueIndex);
    }

    /**
     * Creates and adds list items, images, positions, and titles to the catalogue grid.
     *
     * @return list of catalogue items.
     */
    private List<CatalogueItem> loadCatalogueItems() {

        catalogueItems = new ArrayList();
        // Titles come from pagerAdapter, so entry i names pager page i; the icon resources are
        // paired with the titles by position.
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(0)), R.drawable.december));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(1)), R.drawable.february));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(2)), R.drawable.april));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(3)), R.drawable.september));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(4)), R.drawable.august));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(5)), R.drawable.october));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(6)), R.drawable.may));
        catalogueItems.add(new CatalogueItem(String.valueOf(pagerAdapter.getCatalogueName(7)), R.drawable.january));
        //reset catalogueOrder string to blank if it does not list every item
        if (catalogueOrder.split(",").length < catalogueItems.size() + 1) {
            // A full string ",0,1,2,3,4,5,6,7," splits into 9 parts: the leading empty part plus 8
            // indices, with trailing empties dropped. That equals size + 1. Fewer parts, including
            // the single part of an empty string, fall back to the default order.
            catalogueOrder = "";
        }
        // After a reset this test is true and the default list is returned unchanged.
        if (TextUtils.isEmpty(catalogueOrder.replace(",", "").trim())) {
            return catalogueItems;
        } else
            return parseCatalogueOrder(catalogueItems);
    }

    /**
     * Converts the reordered catalogue items to a string for storage in the preferences.
     *
     * @return order of the reordered items in the grid as a string.
     */
    private String buildCatalogueOrderString() {
        // The leading comma matches the size + 1 check in loadCatalogueItems; each adapter item,
        // in its current grid order, is written as its index in the default list.
        StringBuilder builder = new StringBuilder();
        builder.append(",");
        for (CatalogueItem catalogueItem : catalogueAdapter.getItems()) {
            builder.append(catalogueItems.indexOf(catalogueItem));
            builder.append(",");
        }
        return builder.toString();
    }


    /**
     * Handles navigation item selection.
     *
     * @param item selected menu item.
     * @return action handled boolean.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle nav_view item clicks here.
        int id = item.getItemId();

        // Whichever branch runs, the drawer is closed afterwards and the item is reported as
        // handled.
        if (id == R.id.nav_catalogue) {
            showCatalogue();
        } else if (id == R.id.nav_about) {
            Intent aboutIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutIntent);
        } else if (id == R.id.nav_feedback) {
            showFeedbackDialog();
        } else if (id == R.id.nav_remove_Ads) {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvovik.textrepeaterpro")));
        } else if (id == R.id.nav_rate) {
            RatingLauncher.open(context);
        } else if (id == R.id.nav_share) {
            // Shares a Play Store link built from this app's package name as plain text.
            Intent shareIntent = new Intent().setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_TEXT,
                            "http://play.google.com/store/apps/details?id=" + context.getPackageName())
                    .setType("text/plain");
            startActivity(shareIntent);
        } else if (id == R.id.nav_getmoreapps) {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Resets the page swipe count, or resets the action click count and runs the pending FAB action.
     *
     * @param scrollState 1 for the page swipe count, 2 for the FAB action click count.
     */
    public void handlePageScrollState(int scrollState) {
        // 1 and 2 are ViewPager's dragging and settling states. Dragging resets the swipe counter;
        // settling resets the action counter and runs the action deferred in onClick.
        switch (scrollState) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                pageSwipeCount = 0;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                actionClickCount = 0;
                switch (pendingAction) {
                    case actionWhatsApp:
                        showWhatsAppDialog();
                        break;
                    // The text was already copied in onClick before the ad, so nothing runs here.
                    case actionCopy:
                        break;
                    case actionSend:
                        TextHelper.shareText(this, repeatedText);
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Displays the dialog to enter the feedback and send it as an email,
     * showing appropriate warning if no email app is found.
     */
    void showFeedbackDialog() {

        final EditText feedbackInput = new EditText(context);
        feedbackInput.setLines(6);
        feedbackInput.setGravity(Gravity.START);
        ScrollView scrollView = new ScrollView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, not density-independent units.
        params.setMargins(32, 0, 32, 0);
        feedbackInput.setLayoutParams(params);
        scrollView.addView(feedbackInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enter Your Feedback:");
        builder.setTitle("Feedback");
        builder.setView(scrollView);

        builder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // ACTION_SENDTO with a bare mailto: URI resolves only to email apps; if none
                // resolves, a snackbar is shown and nothing is started.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"feedback@example.com"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Feedback regarding Text Toolbox");
                sendIntent.putExtra(Intent.EXTRA_TEXT, feedbackInput.getText());
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(sendIntent);
                } else
                    Snackbar.make(findViewById(R.id.drawer_layout), "No email app installed!", Snackbar.LENGTH_SHORT).show();
            }
        });

        // Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.show();
    }

    /**
     * Shows the dialog to ask for rating the app or providing feedback on negative response.
     */
    void showRatingPrompt() {
        // A positive rating opens the store through RatingLauncher; a negative one offers the
        // feedback dialog.
        StateListener ratingCallback = new StateListener() {

            @Override
            public void onPositiveRating(int stars) {
                RatingLauncher.open(context);
            }

            @Override
            public void onNegativeRating(int stars) {
                new AlertDialog.Builder(context)
                        .setMessage("Would you mind giving us some feedback to help us improve?")
                        .setPositiveButton("Ok, sure", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showFeedbackDialog();
                            }
                        })
                        .setNegativeButton("No, thanks", null)
                        .show();
            }

            @Override
            public void onNoClicked() {
                Log.d("MainActivity", "NcAppRating - onNoClicked()");
            }

            @Override
            public void onCancelClicked() {
                Log.d("MainActivity", "NcAppRating - onCancelClicked()");
            }
        };

        final RatingConfig config = new RatingConfig(7, 4, 5, ratingCallback);
        final AppRater appRating = new AppRater(context, config);

        // Not started while isFirstLaunch is true, so the first session never shows the prompt.
        if (!isFirstLaunch)
            appRating.start();

    }

    /**
     * Shows the changelog from the changelog html file.
     */
    void showChangelog() {
        // Called from onCreate on the first run of a higher version code.
        try {
            StringBuilder assetHTML = new StringBuilder();
            InputStream is = getApplication().getAssets().open("Changelog.html");
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;
            // readLine strips line breaks and the lines are joined without separators.
            while ((str = br.readLine()) != null) {
                assetHTML.append(str);
            }
            br.close();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Changelog");
            String html = assetHTML.toString();
            final WebView webView = new WebView(context);
            webView.getSettings().setSupportZoom(true);
            webView.loadData(html, "text/html; charset=utf-8", "UTF-8");
            builder.setView(webView);
            // Close destroys the WebView before dismissing, so the view is released together with
            // the dialog.
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    webView.destroy();
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the custom dialog to enter the WhatsApp number and send the repeated text directly.
     * Includes a spinner that restores the last selected country and fills in its country code.
     * Uses android intent to launch WhatsApp chat on provided recipient number, with repeatedText as chat message.
     */
    void showWhatsAppDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View dialoglayout = getLayoutInflater().inflate(R.layout.whatsapp_direct_dialogue, null);
        dialog.setView(dialoglayout);
        dialog.show();
        // The window is widened to full width after show; the number field then gets focus with
        // the keyboard shown.
        if (dialog.getWindow() != null)
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText countryCodeInput = (EditText) dialoglayout.findViewById(R.id.editTextCountryCode);
        final EditText whatsAppNumberInput = (EditText) dialoglayout.findViewById(R.id.editTextWhatsAppNumber);
        // Reset for each dialog, so its first spinner callback restores the saved country.
        countrySpinnerInitialized = false;
        Button dialogCancelButton = (Button) dialoglayout.findViewById(R.id.buttonWhatsAppDirectCancel);
        Button dialogSendButton = (Button) dialoglayout.findViewById(R.id.buttonWhatsAppDirect);
        final CustomSearchableSpinner spinner = (CustomSearchableSpinner) dialoglayout.findViewById(R.id.spinner_countries);
        spinner.setTitle("Select a country");
        spinner.setAdapter(new ArrayAdapter(context, R.layout.spinner_layout_country, getResources().getStringArray(R.array.countries)));
        whatsAppNumberInput.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                //Restore the saved country on the first selection
                if (countrySpinnerInitialized == false) {
                    // When nothing was saved, 97 is used. The substituted position drives the
                    // shown text, the code field and the stored value, but not the spinner's own
                    // selection.
                    position = preferences.getInt("CountrySpinnerPosition", 97);
                }
                countrySpinnerInitialized = true;
                // Entries must contain "[", "]", "+" and ")". The shown text is taken from between
                // the first brackets, and the code runs from the first "+" up to the first ")". If
                // a marker is missing, substring throws.
                String selectedItem = parent.getItemAtPosition(position).toString();
                //Show only the text between the brackets in the selected view
                if (selectedItemView != null) {
                    ((TextView) selectedItemView).setText(selectedItem.substring(selectedItem.indexOf("[") + 1, selectedItem.indexOf("]")));
                }
                //Set the country code in the country code editText
                countryCodeInput.setText(selectedItem.substring(selectedItem.indexOf("+"), selectedItem.indexOf(")")));
                //Save spinner selected item to shared preferences
                preferences.edit().putInt("CountrySpinnerPosition", position).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The saved number is prefilled only when saving is enabled, with the cursor placed at its
        // end.
        if (saveWhatsAppNo) {
            whatsAppNumberInput.setText(preferences.getString("WhatsAppNo", null));
            whatsAppNumberInput.setSelection(whatsAppNumberInput.length());
        }
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialogSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String countryCode = countryCodeInput.getText().toString();
                String whatsAppNo = whatsAppNumberInput.getText().toString();
                // The country code is stored on every send; the number only when saveWhatsAppNo is
                // set.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("CountryCode", countryCode);
                if (saveWhatsAppNo) editor.putString("WhatsAppNo", whatsAppNo);
                editor.apply();
                // Code and number are joined directly, so "+44" and "7700900" give
                // phone=+447700900; only the text is URI-encoded.
                final String url = "whatsapp://send/?phone=" + countryCode + whatsAppNo + "&text=" + Uri.encode(repeatedText);
                Intent waIntent = new Intent(Intent.ACTION_VIEW);
                waIntent.setData(Uri.parse(url));
                // If no app handles the whatsapp: link, a toast is shown and nothing starts.
                if (waIntent.resolveActivity(context.getPackageManager()) == null) {
                    Toast.makeText(context, "WhatsApp is not installed!", Toast.LENGTH_SHORT).show();
                } else
                    startActivity(waIntent);
            }
        });
    }

    /**
     * Handles the back press and shows alert dialog if pressed when in catalogue screen.
     * If pressed when in content screen, shows the catalogue.
     */
    @Override
    public void onBackPressed() {
        // An open drawer is closed first. On the catalogue, Back asks before finishing; on a tool
        // page, it returns to the catalogue.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (isCatalogueVisible) {
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        } else
            showCatalogue();
    }

    /**
     * Handles the clicks on the three FABs and performs the corresponding action on the repeated text.
     *
     * @param view represents the menu FAB clicked by the user.
     */
    @Override
    public void onClick(View view) {
        // The page index selects which fragment type to read, in the same tab order
        // loadCatalogueItems uses. If several attached fragments share that type, the last one in
        // the list wins.
        switch (viewPager.getCurrentItem()) {
            case 0:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof RepeatTextFragment)
                        repeatedText = ((RepeatTextFragment) fragment).getOutputText();
                }
                break;
            case 1:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CaseTextFragment)
                        repeatedText = ((CaseTextFragment) fragment).getCasedText();
                }
                break;
            case 2:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof ReverseTextFragment)
                        repeatedText = ((ReverseTextFragment) fragment).getReversedText();
                }
                break;
            case 3:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SpaceTextFragment)
                        repeatedText = ((SpaceTextFragment) fragment).getSpacedText();
                }
                break;
            case 4:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof TextToEmojiFragment)
                        repeatedText = ((TextToEmojiFragment) fragment).getOutputText();
                }
                break;
            case 5:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LinesTextFragment)
                        repeatedText = ((LinesTextFragment) fragment).getLinesText();
                }
                break;
            case 6:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SymbolTextFragment)
                        repeatedText = ((SymbolTextFragment) fragment).getSymbolText();
                }
                break;
            case 7:
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof NumberTextFragment)
                        repeatedText = ((NumberTextFragment) fragment).getNumberText();
                }
                break;
        }

        // Empty output just closes the menu and is not counted as an action.
        if (TextUtils.isEmpty(repeatedText)) {
            fabMenu.close(true);
        } else {
            // The count starts at 10, so in the free flavor the first action shows an ad. After
            // handlePageScrollState resets it to 0, actions 1 and 2 run directly and action 3 is
            // the next to show an ad.
            actionClickCount++;

            switch (view.getId()) {
                case R.id.fab_whatsapp_direct:
                    // In the free flavor past the threshold, the dialog is deferred through
                    // pendingAction and opened later by handlePageScrollState.
                    if (isFreeFlavor && actionClickCount > 2) {
                        pendingAction = actionWhatsApp;
                        AdsHelper.showAd(2);
                    } else {
                        showWhatsAppDialog();
                    }
                    break;

                case R.id.fab_copy:
                    // The copy happens at once, before any ad, which is why the copy case in
                    // handlePageScrollState does nothing.
                    TextHelper.copyToClipboard(this, repeatedText);
                    Toast.makeText(context, "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
                    if (isFreeFlavor && actionClickCount > 2) {
                        pendingAction = actionCopy;
                        // The ad is posted 1500 ms later on a Handler for this thread, after the
                        // toast has appeared.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdsHelper.showAd(2);
                            }
                        }, 1500);
                    } else
                        showRatingPrompt();
                    break;

                case R.id.fab_send:
                    if (isFreeFlavor && actionClickCount > 2) {
                        pendingAction = actionSend;
                        AdsHelper.showAd(2);
                    } else {
                        // The rating prompt is started first, then the share is launched.
                        showRatingPrompt();
                        TextHelper.shareText(this, repeatedText);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Initializes all elements, sets up navigation view adapter and listener, viewpager adapter,
     * viewpager indicator, layouts, fab menu, page swipe count, and action click count, initializes ads.
     *
     * @param savedInstanceState redirected to superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        // Kept for the dialogs and callbacks below, which need a Context.
        context = this;

        // Compares against the product flavor of this build
        if ("freeFlavor".equals("freeFlavor"))
            isFreeFlavor = true;

        // The app's settings live in this private "data" file, which SettingsActivity also writes.
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        isFirstLaunch = preferences.getBoolean("IsFirstLaunch", true);
        // A stored version below 52, including the default 0 on a fresh install, is replaced by 52
        // before the changelog is shown, so the changelog appears once per upgrade.
        int thisVersionCode = 52;
        int lastVersionCode = preferences.getInt("lastUsedVersion", 0);
        if (thisVersionCode > lastVersionCode) {
            preferences.edit().putInt("lastUsedVersion", thisVersionCode).apply();
            showChangelog();
        }

        // Must be read before setupRecyclerView, whose loadCatalogueItems parses it.
        catalogueOrder = preferences.getString("catalogueArrangeOrderString", "");
        // Both counters start above the threshold of 2, so in the free flavor the first swipe and
        // the first action each show an ad.
        pageSwipeCount = 10;
        actionClickCount = 10;

        if (isFreeFlavor)
            AdsHelper.initialize(this);

        contentLayout = findViewById(R.id.layout_content);
        catalogueLayout = findViewById(R.id.layout_catalogue);
        fabMenuContainer = findViewById(R.id.fab_menu_container);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The ad-removal entry is hidden outside the free flavor, here and in onCreateOptionsMenu.
        if (!isFreeFlavor)
            navigationView.getMenu().findItem(R.id.nav_remove_Ads).setVisible(false);

        viewPager = (ViewPager) findViewById(R.id.textrepeater_viewpager);
        // Must exist before setupRecyclerView, which takes the tile titles from it.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.textrepeater_viewpagertab);
        viewPagerTab.setViewPager(viewPager);
        // Each page change raises pageSwipeCount; past 2 in the free flavor, AdsHelper.showAd(1)
        // runs on every further change until handlePageScrollState resets the count.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageSwipeCount++;
                if (isFreeFlavor && pageSwipeCount > 2) AdsHelper.showAd(1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        saveWhatsAppNo = preferences.getBoolean("SaveWhatsAppNo", false);
        fabMenu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setIconAnimated(false);
        // Opening swaps the icon to a close icon on the primary color; closing restores the send
        // icon on the accent color.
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

        FloatingActionButton fabWhatsAppDirect = (FloatingActionButton) findViewById(R.id.fab_whatsapp_direct);
        FloatingActionButton fabCopy = (FloatingActionButton) findViewById(R.id.fab_copy);
        FloatingActionButton fabSend = (FloatingActionButton) findViewById(R.id.fab_send);

        // All three buttons share this activity's onClick, which tells them apart by id.
        fabWhatsAppDirect.setOnClickListener(this);
        fabCopy.setOnClickListener(this);
        fabSend.setOnClickListener(this);

        setupRecyclerView();
        // isCatalogueVisible starts true, so a new activity opens on the catalogue.
        if (isCatalogueVisible)
            showCatalogue();
        else
            showContent();

    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     *
     * @param menu reference to hide remove ads menu item if pro edition.
     * @return true to display the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Hidden outside the free flavor, matching the drawer item.
        if (!isFreeFlavor)
            menu.findItem(R.id.remove_ads).setVisible(false);
        return true;
    }

    /**
     * Action bar items action handling.
     *
     * @param item selected menu item.
     * @return true if handled, otherwise the result of the super class call to this method.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (isFreeFlavor && id == R.id.remove_ads) {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dalvovik.textrepeaterpro")));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves shared preferences.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The grid order is written on every pause so the next onCreate can restore it;
        // IsFirstLaunch is cleared once the first session pauses.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("catalogueArrangeOrderString", buildCatalogueOrderString());
        if (isFirstLaunch) {
            editor.putBoolean("IsFirstLaunch", false);
        }
        editor.apply();
    }

}
