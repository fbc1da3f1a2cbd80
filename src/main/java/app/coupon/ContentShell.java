/*
 * Abstract ShellBase subtype; LoadingShell, ScreenShell and TitleShell extend it.
 */
package app.coupon;

public abstract class ContentShell extends ShellBase {
}
