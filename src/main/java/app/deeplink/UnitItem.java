/*
 * Stateless SearchEvent variant, exposed only through its shared INSTANCE.
 */
package app.deeplink;

public final class UnitItem extends SearchEvent {
    public static final UnitItem INSTANCE = new UnitItem();
}
