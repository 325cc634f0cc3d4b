package com.ui.resources;

/**
 * Show and hide, each either immediately or after the given delay.
 */
public interface StateListener {
  void show();
  void showDelayed(int delay);
  void hide();
  void hideDelayed(int delay);
}
