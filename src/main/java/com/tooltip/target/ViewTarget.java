/*
 * Targets one view for a tooltip: prepare waits until the view is laid out, then stores the view's
 * on-screen rectangle in the inherited bounds field. If no drawable is set yet and the view has a
 * nonzero size, it draws the view into a bitmap and keeps that as the drawable. Only after these
 * steps does it run the caller's action.
 */
package com.tooltip.target;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Provides a way to target a view to show a tooltip over it.
 *
 */
class ViewTarget extends Target {

    /**
     * The view is never null, because the constructor rejects null.
     */
    final View view;

    ViewTarget(View view, CharSequence title, CharSequence description) {
        super(title, description);
        // A null view fails here, at construction, rather than later inside prepare.
        if (view == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        this.view = view;
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public void prepare(final Runnable action) {
        // If the view is already laid out with a nonzero size, the block runs at once; otherwise
        // it runs on the next global layout pass.
        ViewUtils.whenLaidOut(view, new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // For example, a 50x30 view at screen position (100, 200) gives the rectangle
                // (100, 200, 150, 230).
                bounds = new Rect(location[0], location[1], location[0] + view.getWidth(),
                        location[1] + view.getHeight());
                // Snapshot the view into a drawable if none was given
                if (drawable == null && view.getWidth() > 0 && view.getHeight() > 0) {
                    // The bitmap has the view's exact pixel size, and view.draw paints the view's
                    // current look into it.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.draw(canvas);
                    drawable = new BitmapDrawable(view.getContext().getResources(), bitmap);
                    // The drawable's bounds are set to its own intrinsic size, so it has a usable
                    // size when it is drawn later.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                // The action runs whether or not a snapshot was taken, so drawable can still be
                // null here if the view had zero width or height.
                action.run();
            }
        });
    }
}
