/*
 * Singleton final subtype of ContentShell, shared through its INSTANCE field.
 */
package app.coupon;

public final class LoadingShell extends ContentShell {
    public static final LoadingShell INSTANCE = new LoadingShell();
}
