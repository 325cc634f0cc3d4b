/*
 * Builds the pager's pages on demand. getItem makes a fresh fragment for a position, while
 * getCount, getPageTitle and getCatalogueName all read the one TITLES array, so the count and the
 * names come from the same place. Each index of TITLES must match the switch case that builds that
 * page.
 */
package com.dalvovik.textrepeater.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvovik.textrepeater.RepeatTextFragment;
import com.dalvovik.textrepeater.TextToEmojiFragment;
import com.dalvovik.textrepeater.fragments.CaseTextFragment;
import com.dalvovik.textrepeater.fragments.LinesTextFragment;
import com.dalvovik.textrepeater.fragments.NumberTextFragment;
import com.dalvovik.textrepeater.fragments.ReverseTextFragment;
import com.dalvovik.textrepeater.fragments.SpaceTextFragment;
import com.dalvovik.textrepeater.fragments.SymbolTextFragment;

/**
 * Supplies Text Toolbox's eight pages, in the order MainActivity.onClick reads them; the catalogue
 * tiles take the same names.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Array order is page order, and getCount returns its length of eight.
     */
    private static final String[] TITLES = {"Repeat Text", "Change Case", "Reverse Text", "Space Text",
            "Text to Emoji", "Words to Lines", "Symbol Text", "Number Lines"};

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and any value not listed both fall to the default, so each of them gets the
        // repeat page.
        switch (position) {
            case 1:
                return new CaseTextFragment();
            case 2:
                return new ReverseTextFragment();
            case 3:
                return new SpaceTextFragment();
            case 4:
                return new TextToEmojiFragment();
            case 5:
                return new LinesTextFragment();
            case 6:
                return new SymbolTextFragment();
            case 7:
                return new NumberTextFragment();
            default:
                return new RepeatTextFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check here, so a position outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException, while getItem would return the repeat page.
        return TITLES[position];
    }

    public CharSequence getCatalogueName(int position) {
        return TITLES[position];
    }
}
