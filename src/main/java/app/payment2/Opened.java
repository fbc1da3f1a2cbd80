/*
 * Opened state of OpenBase, reached through its shared INSTANCE.
 */
package app.payment2;

public final class Opened extends OpenBase {
    public static final Opened INSTANCE = new Opened();
}
