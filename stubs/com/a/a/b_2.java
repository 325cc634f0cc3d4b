// Stand-in for the about-page library, written for this app.
package com.a.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;

/** Base about activity: shows the cards built by {@link #a(Context)} in a scrolling column. */
public abstract class b_2 extends AppCompatActivity {

    protected abstract com.a.a.d.b a(Context context);

    /** Title of the screen; null keeps the activity's default. */
    protected CharSequence m() {
        return null;
    }

    /** Alias of {@link #m()}; this is the one onCreate asks. */
    protected CharSequence l() {
        return m();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = l();
        if (title != null) {
            setTitle(title);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(a(this).a(this));
        setContentView(scroll);
    }
}
