/*
 * ViewState subtype with two separate stateless instances, on and off, which differ only by
 * identity.
 */
package app.solrezo;

public final class EmailChanged extends ViewState {
    public static final EmailChanged on = new EmailChanged();
    public static final EmailChanged off = new EmailChanged();
}
