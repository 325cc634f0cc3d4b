// Stand-in for the about-page library, written for this app.
package com.a.a.d;

/** Second name for the card builder. */
public class a_2 {
    public static class a_3 extends a.a_2 {
    }
}
