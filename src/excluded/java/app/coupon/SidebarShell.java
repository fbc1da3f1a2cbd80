/*
 * Singleton final subtype of AnalyticsHelper, shared through its INSTANCE field.
 */
package app.coupon;

import app.analytics.AnalyticsHelper;

public final class SidebarShell extends AnalyticsHelper {
    public static final SidebarShell INSTANCE = new SidebarShell();
}
