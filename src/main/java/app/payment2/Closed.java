/*
 * Closed state of ClosedBase, reached through its shared INSTANCE.
 */
package app.payment2;

public final class Closed extends ClosedBase {
    public static final Closed INSTANCE = new Closed();
}
