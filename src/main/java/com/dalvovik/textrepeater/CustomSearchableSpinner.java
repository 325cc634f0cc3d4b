/*
 * Extends com.d.a.c so that taps on the spinner are debounced. onTouch forwards an ACTION_UP to
 * the parent only when a static flag is clear, then sets it. Every other event is consumed, and
 * each of those calls schedules the flag to clear after 500 ms. The Parcelable methods write
 * nothing.
 */
package com.dalvovik.textrepeater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ParcelCreator")
public class CustomSearchableSpinner extends com.d.a.c implements Parcelable{

    /**
     * Static, so an accepted tap on one spinner also blocks the next ACTION_UP on any other
     * spinner.
     */
    public static boolean touchDebounce = false;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flag){}

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(!touchDebounce){
                touchDebounce = true;
                return super.onTouch(v, event);
            }
            else
                touchDebounce = false;
        }

        // new Handler() needs a thread with a Looper, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                touchDebounce = false;
            }
        }, 500);
        return true;
    }
}
