// Stand-in for the drag/swipe helper of the RecyclerView helper library the app calls as com.d.a.g:
// the builder's flags are a = swipe to remove, b = drag to reorder, c = long press starts the drag.
package com.d.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class g {

    private g() {
    }

    public static class a_2 {
        private final RecyclerView recyclerView;
        private boolean swipe;
        private boolean drag;
        private boolean longPress;

        public a_2(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public a_2 a(boolean swipeEnabled) {
            swipe = swipeEnabled;
            return this;
        }

        public a_2 b(boolean dragEnabled) {
            drag = dragEnabled;
            return this;
        }

        public a_2 c(boolean longPressDrag) {
            longPress = longPressDrag;
            return this;
        }

        /** Builds the helper and attaches it to the RecyclerView. */
        public g f() {
            final boolean swipeOn = swipe;
            final boolean dragOn = drag;
            final boolean longPressOn = longPress;
            ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                    int dragFlags = dragOn ? ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
                    int swipeFlags = swipeOn ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }

                @Override
                public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder,
                                      RecyclerView.ViewHolder target) {
                    ((d) rv.getAdapter()).moveItem(holder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                    ((d) recyclerView.getAdapter()).removeItem(holder.getAdapterPosition());
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return longPressOn;
                }
            });
            helper.attachToRecyclerView(recyclerView);
            return new g();
        }
    }
}
