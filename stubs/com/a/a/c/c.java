// Stand-in for the about-page library, written for this app.
package com.a.a.c;

/** What an item does when tapped. */
public interface c {
    void a();
}
