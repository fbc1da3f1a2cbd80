/*
 * Float range fixed to start at 0.0 and end at end, inclusive. It is empty when end is negative or
 * NaN, since 0.0 <= NaN is false.
 */
package app.range;

public final class FloatClosedRange implements ClosedRange {
    public final float end;

    public FloatClosedRange(float f) {
        this.end = f;
    }

    public final boolean lessThanOrEqual(Comparable comparable, Comparable comparable2) {
        return ((Number) comparable).floatValue() <= ((Number) comparable2).floatValue();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FloatClosedRange) {
            // All empty ranges are equal whatever their end, and hashCode returns -1 for each of
            // them, so equal ranges hash alike.
            return isEmpty() ? ((FloatClosedRange) obj).isEmpty() : this.end == ((FloatClosedRange) obj).end;
        }
        return false;
    }

    @Override // app.range.ClosedRange
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.end);
    }

    @Override // app.range.ClosedRange
    public final Comparable getStart() {
        return Float.valueOf(0.0f);
    }

    public final int hashCode() {
        return isEmpty() ? -1 : Float.floatToIntBits(0.0f) * 31 + Float.floatToIntBits(this.end);
    }

    @Override // app.range.ClosedRange
    public final boolean isEmpty() {
        // XOR with true negates the test, so end = -1 gives an empty range and end = 0 gives a
        // one-point range.
        return (0.0f <= this.end) ^ true;
    }

    public final String toString() {
        return "0.0.." + this.end;
    }
}
