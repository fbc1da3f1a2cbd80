/*
 * Singleton final subtype of OverlayShellBase, shared through its INSTANCE field.
 */
package app.coupon;

public final class OverlayShell extends OverlayShellBase {
    public static final OverlayShell INSTANCE = new OverlayShell();
}
