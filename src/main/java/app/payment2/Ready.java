/*
 * Ready BaseState reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Ready extends BaseState {
    public static final Ready INSTANCE = new Ready();
}
