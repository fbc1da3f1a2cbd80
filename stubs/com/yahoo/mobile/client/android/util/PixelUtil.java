/*
 * Stand-in for PixelUtil of the forked RangeSeekBar library (com.yahoo.mobile.client.android.util). The fork replaces
 * the served rangeseekbar-library wholly (see RangeSeekBar in this stand-in), so this helper comes with it:
 * dpToPx, the one member the app calls.
 */
package com.yahoo.mobile.client.android.util;

import android.content.Context;

public final class PixelUtil {
    private PixelUtil() {
    }

    /** Density-independent pixels to pixels, rounded: 14 dp at density 2.0 is 28 px. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
