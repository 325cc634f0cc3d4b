package com.tooltip.target;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewTreeObserver;

/**
 * Helper methods for working with {@link View}s.
 *
 */
class ViewUtils {

    /**
     * Runs a given action as soon as the given view is laid out.
     * If the view has already been laid out the action runs immediately.
     * <p>
     * In general the {@link View#getWidth()} and {@link View#getHeight()}
     * methods do not have correct values until the view has been laid out.
     * So this is handy when measurements must be taken of the view as a first step.
     */
    static void whenLaidOut(final View view, final Runnable action) {
        // When already laid out, the action runs right away on the caller's thread, before this
        // method returns.
        if (isLaidOut(view)) {
            action.run();
        }
        else {
            // If the view is never laid out, the action never runs.
            final ViewTreeObserver observer = view.getViewTreeObserver();
            //noinspection Convert2Lambda
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //must get view tree observer again reference can be out of date by now
                    final ViewTreeObserver observerToCleanUp = observer.isAlive()
                            ? observer
                            : view.getViewTreeObserver();
                    // Removed before the action runs so later layout passes do not run it again.
                    removeLayoutListener(observerToCleanUp, this);
                    action.run();
                }
            });
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    static void removeViewSafely(ViewManager viewManager, View view) {
        if (viewManager == null || view == null) {
            return;
        }
        // Any exception from removeView, such as a view that is not attached, is discarded, so
        // callers get no signal of failure.
        try {
            viewManager.removeView(view);
        }
        catch (Exception ignored) {
        }
    }

    static void removeLayoutListener(ViewTreeObserver o, ViewTreeObserver.OnGlobalLayoutListener l) {
        // removeOnGlobalLayoutListener exists only from API 16; older versions need the older
        // method name.
        if (Build.VERSION.SDK_INT >= 16) {
            o.removeOnGlobalLayoutListener(l);
        }
        else {
            o.removeGlobalOnLayoutListener(l);
        }
    }

    private static boolean isLaidOut(View view) {
        // A view with a zero width or height counts as not laid out, so whenLaidOut waits for a
        // later layout pass.
        return ViewCompat.w(view) && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
