/*
 * Turns CatalogueItem objects into tiles: onCreateViewHolder inflates the layout id given at
 * construction, the ViewHolder looks up the image and title views once, and onBindViewHolder
 * copies the item at a position into those views.
 */
package com.dalvovik.textrepeater.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovik.textrepeater.R;
import com.dalvovik.textrepeater.utils.CatalogueItem;

/**
 * Binds catalogue items to grid tiles inflated from the given layout.
 */
public class CatalogueAdapter extends com.d.a.d<CatalogueItem, CatalogueAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final int layoutId;

    public CatalogueAdapter(Context context, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the tile take the parent's layout params,
        // while the RecyclerView stays the one that adds it.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CatalogueItem item = getItem(position);
        holder.image.setImageResource(item.getImageResource());
        holder.title.setText(item.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the layout passed to the constructor; otherwise these fields
            // are null and onBindViewHolder throws when it sets them.
            image = (ImageView) itemView.findViewById(R.id.grid_item_image);
            title = (TextView) itemView.findViewById(R.id.grid_item_title);
        }
    }
}
