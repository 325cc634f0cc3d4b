// Stand-in for the click-listener interface of the RecyclerView helper library the app calls as com.d.a.a_2.
package com.d.a;

public interface a_2<T> {
    /** Called for a tapped item; returns whether the tap was handled. */
    boolean a(T item, int position);
}
