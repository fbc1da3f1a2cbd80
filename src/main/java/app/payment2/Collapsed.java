/*
 * Collapsed state of VisibleBase, reached through its shared INSTANCE.
 */
package app.payment2;

public final class Collapsed extends VisibleBase {
    public static final Collapsed INSTANCE = new Collapsed();
}
