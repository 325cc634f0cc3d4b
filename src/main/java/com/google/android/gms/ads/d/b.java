/*
 * A ViewGroup that sizes itself to its first child, or to the ad size when that child is absent or
 * gone. It then centres the child in the space granted. The listener, ad size and unit ID
 * accessors each forward to the field a.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.ak;
import com.google.android.gms.internal.ane;
import com.google.android.gms.internal.kj;

@ak
public final class b extends ViewGroup {

    private ane a;

    /*
    * Returns the AdListener
    * */
    public final AdListener getAdListener() {
        return a.b();
    }

    /**
     * Returns the ad size.
     */
    public final AdSize getAdSize() {
        return a.c();
    }

    /*
    * Returns the ad unit ID.
    * */
    public final String getAdUnitId() {
        return a.e();
    }

    // Centers the first child inside this view.
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // 8 is View.GONE, so a missing or gone child is not positioned.
        if (!(childAt == null || childAt.getVisibility() == 8)) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // right and bottom are reused as the child's left and top offsets: a 320-wide parent
            // with a 300-wide child gives (320-300)/2 = 10, so the child spans 10 to 310; odd
            // leftovers round down.
            right = ((right - left) - measuredWidth) / 2;
            bottom = ((bottom - top) - measuredHeight) / 2;
            childAt.layout(right, bottom, measuredWidth + right, measuredHeight + bottom);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width = 0;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == 8) {
            AdSize adSize = null;
            // If a is null, getAdSize throws a NullPointerException; it is logged and measuring
            // continues without a size.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                kj.b("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            } else {
                // width keeps its initial 0, so only the suggested minimums below can give the
                // view any extent.
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        height = Math.max(height, getSuggestedMinimumHeight());
        width = Math.max(width, getSuggestedMinimumWidth());
        // resolveSize applies the parent's spec: EXACTLY uses the spec size, AT_MOST the smaller
        // of the two, UNSPECIFIED the desired size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Sets the AdListener for this container.
     * */
    public final void setAdListener(AdListener adListener) {
        a.a(adListener);
    }

    /*
    * Sets the Size for this container
    * */
    public final void setAdSize(AdSize adSize) {
        a.a(new AdSize[]{adSize});
    }

    /**
     * Sets the unit ID for this component.
     * */
    public final void setAdUnitId(String str) {
        a.a(str);
    }

    /**
     * Hands ViewGroup a null Context; since the class is final, only same-package code can call
     * this.
     */
    protected b() {
        super(null);
    }
}
