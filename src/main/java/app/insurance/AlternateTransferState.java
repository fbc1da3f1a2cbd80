/*
 * Singleton StateKey, built once with the value 1 and exposed as INSTANCE.
 */
package app.insurance;

public final class AlternateTransferState extends StateKey {
    public static final AlternateTransferState INSTANCE = new AlternateTransferState(1);

    public AlternateTransferState(int i5) {
        super(i5);
    }
}
