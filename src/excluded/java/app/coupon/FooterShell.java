/*
 * Singleton final subtype of AnalyticsHelper, shared through its INSTANCE field.
 */
package app.coupon;

import app.analytics.AnalyticsHelper;

public final class FooterShell extends AnalyticsHelper {
    public static final FooterShell INSTANCE = new FooterShell();
}
