// Stand-in for the list adapter base of the RecyclerView helper library the app calls as com.d.a.d:
// holds the items, moves and removes them, and undoes the last move.
package com.d.a;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class d<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told when an item is removed (swiped away) or moved. */
    public interface a_2<T> {
        void a(T item, int position);

        void a(T item, int oldPosition, int newPosition);
    }

    private final List<T> items = new ArrayList<T>();
    private a_2<T> listener;
    private int lastFrom = -1;
    private int lastTo = -1;

    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        lastFrom = -1;
        notifyDataSetChanged();
    }

    /** A copy of the items in their current order. */
    public List<T> getItems() {
        return new ArrayList<T>(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemDragListener(a_2<T> listener) {
        this.listener = listener;
    }

    public void moveItem(int from, int to) {
        T item = move(from, to);
        lastFrom = from;
        lastTo = to;
        listener.a(item, from, to);
    }

    public void removeItem(int position) {
        T item = items.remove(position);
        lastFrom = -1;
        notifyItemRemoved(position);
        listener.a(item, position);
    }

    /** Puts the last moved item back where it was; does nothing if there is no move to undo. */
    public void undoMove() {
        if (lastFrom >= 0) move(lastTo, lastFrom);
        lastFrom = -1;
    }

    private T move(int from, int to) {
        T item = items.remove(from);
        items.add(to, item);
        notifyItemMoved(from, to);
        return item;
    }
}
