package com.rating.dialog.core;

import com.ui.resources.StateListener;

/**
 * When the rating dialog may appear: after daysUntilPrompt days and usesUntilPrompt uses; a rating
 * of positiveStars or more counts as positive. The listener hears the user's answer.
 */
public class RatingConfig {
    final int daysUntilPrompt;
    final int positiveStars;
    final int usesUntilPrompt;
    final StateListener listener;

    public RatingConfig(int daysUntilPrompt, int positiveStars, int usesUntilPrompt, StateListener listener) {
        this.daysUntilPrompt = daysUntilPrompt;
        this.positiveStars = positiveStars;
        this.usesUntilPrompt = usesUntilPrompt;
        this.listener = listener;
    }
}
