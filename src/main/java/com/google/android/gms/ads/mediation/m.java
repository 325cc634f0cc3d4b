/*
 * Declares one getter that returns a video controller as an amu.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.amu;

public interface m {
    amu getVideoController();
}
