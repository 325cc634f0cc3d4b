// Stand-in for the about-page library, written for this app.
package com.a.a.d;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/** The whole page: cards in a vertical column. */
public class b {
    private final a[] cards;

    public b(a... cards) {
        this.cards = cards;
    }

    public View a(Context ctx) {
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        int m = com.a.a.c.b.dp(ctx, 8);
        for (a card : cards) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(m, m, m, 0);
            column.addView(card.a(ctx), lp);
        }
        return column;
    }
}
