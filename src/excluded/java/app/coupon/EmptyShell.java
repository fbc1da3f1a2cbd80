/*
 * Singleton final subtype of BaseShell, reached through its INSTANCE field.
 */
package app.coupon;

public final class EmptyShell extends BaseShell {
    public static final EmptyShell INSTANCE = new EmptyShell();
}
