// Stand-in for the item-tap listener of the RecyclerView helper library the app calls as com.d.a.k:
// a single tap on a tile passes the adapter's item and position to a com.d.a.a_2.
package com.d.a;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class k<T> implements RecyclerView.OnItemTouchListener {
    private final a_2<T> listener;
    private GestureDetector detector;

    public k(a_2<T> listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
        }
        if (!detector.onTouchEvent(e)) return false;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) return false;
        int position = rv.getChildAdapterPosition(child);
        T item = (T) ((d) rv.getAdapter()).getItem(position);
        return listener.a(item, position);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
