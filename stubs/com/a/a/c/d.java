// Stand-in for the about-page library, written for this app.
package com.a.a.c;

/** Title item: large icon, app name in large text, description below. */
public class d extends b {
    d(String text, String description, int iconRes) {
        super(text, description, null, iconRes, null, true);
    }

    public static class a {
        private String text;
        private String description;
        private int iconRes;

        public a a(String text) {
            this.text = text;
            return this;
        }

        public a b(String description) {
            this.description = description;
            return this;
        }

        public a a(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public d a() {
            return new d(text, description, iconRes);
        }
    }

    /** Second name for the builder. */
    public static class a_2 extends a {
    }
}
