// Stand-in for the about-page library, written for this app.
package com.a.a.c;

import android.graphics.drawable.Drawable;

/** Action item: icon, text, optional subtext, optional click action. */
public class a extends b {
    a(String text, String sub, Drawable icon, c click) {
        super(text, sub, icon, 0, click, false);
    }

    public static class a_2 {
        private String text;
        private String sub;
        private Drawable icon;
        private c click;

        public a_2 a(String text) {
            this.text = text;
            return this;
        }

        public a_2 b(String subText) {
            this.sub = subText;
            return this;
        }

        public a_2 a(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public a_2 a(c onClick) {
            this.click = onClick;
            return this;
        }

        public com.a.a.c.a a() {
            return new com.a.a.c.a(text, sub, icon, click);
        }
    }
}
