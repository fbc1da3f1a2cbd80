/*
 * Hidden state of VisibleBase, reached through its shared INSTANCE.
 */
package app.payment2;

public final class Hidden extends VisibleBase {
    public static final Hidden INSTANCE = new Hidden();
}
