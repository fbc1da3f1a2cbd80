/*
 * PendingDetail result state reached through its shared INSTANCE field.
 */
package app.payment2;

public final class PendingDetail extends ResultState {
    public static final PendingDetail INSTANCE = new PendingDetail();
}
