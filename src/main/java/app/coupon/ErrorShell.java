/*
 * Singleton final subtype of ErrorShellBase, shared through its INSTANCE field.
 */
package app.coupon;

public final class ErrorShell extends ErrorShellBase {
    public static final ErrorShell INSTANCE = new ErrorShell();
}
