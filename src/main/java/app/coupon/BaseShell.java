/*
 * Abstract class adding nothing to ShellBase; EmptyShell is one subtype.
 */
package app.coupon;

public abstract class BaseShell extends ShellBase {
}
