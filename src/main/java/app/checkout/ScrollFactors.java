package app.checkout;

import android.view.ViewConfiguration;

/**
 * Accessors for the scaled scroll factors of a {@code ViewConfiguration}.
 */
public abstract class ScrollFactors {

    /**
     * Scaled horizontal scroll factor of the configuration.
     */
    public static float horizontalScrollFactor(ViewConfiguration vc) {
        // This ViewConfiguration method exists only from API level 26.
        return vc.getScaledHorizontalScrollFactor();
    }

    /**
     * Scaled vertical scroll factor of the configuration.
     */
    public static float verticalScrollFactor(ViewConfiguration vc) {
        // Also available only from API level 26.
        return vc.getScaledVerticalScrollFactor();
    }
}
