// Stand-in for the about-page library, written for this app.
package com.a.a.d;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A card: optional title TextView, then one row per item, inside a CardView. */
public class a {
    private final String title;
    private final List<com.a.a.c.b> items;

    a(String title, List<com.a.a.c.b> items) {
        this.title = title;
        this.items = items;
    }

    public View a(Context ctx) {
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(0, com.a.a.c.b.dp(ctx, 8), 0, com.a.a.c.b.dp(ctx, 8));
        if (title != null) {
            TextView head = new TextView(ctx);
            head.setText(title);
            head.setTypeface(Typeface.DEFAULT_BOLD);
            head.setPadding(com.a.a.c.b.dp(ctx, 16), com.a.a.c.b.dp(ctx, 8), com.a.a.c.b.dp(ctx, 16), 0);
            column.addView(head);
        }
        for (com.a.a.c.b item : items) {
            column.addView(item.a(ctx));
        }
        CardView card = new CardView(ctx);
        card.addView(column);
        return card;
    }

    public static class a_2 {
        private String title;
        private final List<com.a.a.c.b> items = new ArrayList<com.a.a.c.b>();

        public a_2 a(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(com.a.a.c.b item) {
            items.add(item);
            return this;
        }

        public com.a.a.d.a a() {
            return new com.a.a.d.a(title, new ArrayList<com.a.a.c.b>(items));
        }
    }
}
