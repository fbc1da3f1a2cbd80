/*
 * Stateless SearchEvent variant, exposed only through its shared INSTANCE.
 */
package app.deeplink;

public final class NullItem extends SearchEvent {
    public static final NullItem INSTANCE = new NullItem();
}
