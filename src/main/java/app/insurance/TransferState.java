/*
 * Singleton StateKey, built once with 1 and exposed as INSTANCE.
 */
package app.insurance;

public final class TransferState extends StateKey {
    public static final TransferState INSTANCE = new TransferState(1);

    public TransferState(int i5) {
        super(i5);
    }
}
