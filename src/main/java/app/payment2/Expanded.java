/*
 * Expanded state of OpenBase, reached through its shared INSTANCE.
 */
package app.payment2;

public final class Expanded extends OpenBase {
    public static final Expanded INSTANCE = new Expanded();
}
