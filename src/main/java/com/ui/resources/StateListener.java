package com.ui.resources;

/**
 * Hears the answer to the rating dialog: No, Cancel, or a rating of so many stars at or above the
 * positive threshold, or below it.
 */
public interface StateListener {
  void onNoClicked();
  void onPositiveRating(int stars);
  void onCancelClicked();
  void onNegativeRating(int stars);
}
