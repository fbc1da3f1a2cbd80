/*
 * Abstract class adding no members to UiHelpers; OverlayShell extends it.
 */
package app.coupon;


public abstract class OverlayShellBase extends UiHelpers {
}
