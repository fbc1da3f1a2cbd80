/*
 * Stateless SearchEvent variant, exposed only through its shared INSTANCE.
 */
package app.deeplink;

public final class NoneItem extends SearchEvent {
    public static final NoneItem INSTANCE = new NoneItem();
}
