/*
 * Singleton final subtype of AnalyticsHelper, shared through its INSTANCE field.
 */
package app.coupon;

import app.analytics.AnalyticsHelper;

public final class HeaderShell extends AnalyticsHelper {
    public static final HeaderShell INSTANCE = new HeaderShell();
}
