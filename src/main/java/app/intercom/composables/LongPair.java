/*
 * Immutable holder for two long values; branch 0 of ComposableContentLambda casts its block slot
 * to this type.
 */
package app.intercom.composables;

public final class LongPair {
    public final long firstValue;
    public final long secondValue;

    public LongPair(long firstValue, long secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
