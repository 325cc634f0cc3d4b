package com.dalvovik.textrepeater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Supplies the three pages. Positions in getItem() and getPageTitle() must refer to the same page.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment for the given page
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        switch (i) {
            case 0:
                fragment = new RepeatTextFragment();
                break;

            case 1:
                fragment = new RandomTextFragment();
                break;

            case 2:
                fragment = new TextToEmojiFragment();
                break;

            // Any other position falls back to the repeat page, even though getCount() reports
            // three pages.
            default:
                fragment = new RepeatTextFragment();
        }
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        return 3;
    }

    // Returns the title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        // The default title matches the fallback fragment used for unknown positions.
        String title = "Repeat Text";
        switch (position) {
            case 0:
                title = "Repeat Text";
                break;

            case 1:
                title = "Random Text";
                break;

            case 2:
                title = "Text to Emoji";
                break;
        }
        return title;
    }

}
