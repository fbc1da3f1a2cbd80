/*
 * Abstract class adding no members to UiHelpers; ErrorShell extends it.
 */
package app.coupon;


public abstract class ErrorShellBase extends UiHelpers {
}
