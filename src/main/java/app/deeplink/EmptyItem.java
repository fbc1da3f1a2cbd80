/*
 * Stateless SearchEvent variant, shared as the single INSTANCE.
 */
package app.deeplink;

public final class EmptyItem extends SearchEvent {
    public static final EmptyItem INSTANCE = new EmptyItem();
}
