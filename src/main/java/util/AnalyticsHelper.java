package util;

import android.content.Context;

/** Display helpers of the range bars. */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    /** dp in pixels at the screen's density, rounded to the nearest pixel. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
