package com.dalvovik.textrepeater.utils;

/**
 * One tile of the catalogue grid: a title and a drawable. Equality is identity, so tiles can be
 * matched back to the default list with indexOf.
 */
public class CatalogueItem {
    private final String title;
    private final int imageResource;

    public CatalogueItem(String title, int imageResource) {
        this.title = title;
        this.imageResource = imageResource;
    }

    public String getTitle() {
        return title;
    }

    public int getImageResource() {
        return imageResource;
    }
}
