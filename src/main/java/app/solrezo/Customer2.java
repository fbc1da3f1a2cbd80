/*
 * Stateless ViewState subtype with a shared static instance object.
 */
package app.solrezo;

public final class Customer2 extends ViewState {
    public static final Customer2 instance = new Customer2();
}
