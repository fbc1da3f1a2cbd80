package app.checkout;

/**
 * Accumulates pointer movement and reports the part of it beyond a slop
 * threshold, either along one {@link Orientation} or, when the orientation
 * is null, along the direction of the accumulated movement.
 */
public final class AxisConstrainer {

    public final Orientation orientation;

    /** Instance discriminator (0 = created with an initial offset, 1 = created with a zero offset). */
    public final int mode;

    /** Accumulated pointer movement, packed as two floats. */
    public long accumulatedOffset;

    public AxisConstrainer(long accumulatedOffset, Orientation orientation) {
        this.mode = 0;
        this.orientation = orientation;
        this.accumulatedOffset = accumulatedOffset;
    }

    public AxisConstrainer(Orientation orientation) {
        this.mode = 1;
        this.orientation = orientation;
        this.accumulatedOffset = 0L;
    }

    /**
     * Adds the change's movement to the accumulated offset. Once that reaches
     * {@code slop}, returns the accumulated offset reduced by the slop;
     * otherwise returns an offset whose components are both NaN.
     */
    public long consumeDelta(Q0.q_2 change, float slop) {
        long pos = change.g;
        long delta = D0.b_2.f(change.c, pos);
        long accumulated = D0.b_2.g(accumulatedOffset, delta);
        // Never reset here, so once past slop every later call returns an offset again.
        accumulatedOffset = accumulated;

        // With no orientation, the threshold uses D0.b_2.d of the whole offset. Otherwise only the
        // axis component's magnitude counts, and movement on the other axis never does.
        float effectiveDelta = orientation == null
                ? D0.b_2.d(accumulated)
                : Math.abs(axisComponent(accumulated));

        // Once the accumulated delta reaches the slop, subtract the slop.
        if (effectiveDelta >= slop) {
            if (orientation == null) {
                // Both-axes mode: divide out the unit direction, multiply
                // back by slop, subtract from accumulated.
                long unitDirection = D0.b_2.b(accumulated, D0.b_2.d(accumulated));
                long constrained = D0.b_2.h(unitDirection, slop);
                return D0.b_2.f(accumulatedOffset, constrained);
            } else {
                // Single-axis mode: subtract the slop magnitude from the
                // matching axis component, preserve the other.
                float projected = axisComponent(accumulated) - Math.signum(axisComponent(accumulated)) * slop;
                // Takes the half that axisComponent does not read, i.e. the other axis.
                float preserved = Float.intBitsToFloat((int) (
                        orientation == Orientation.Horizontal
                                ? accumulated & 0xFFFFFFFFL
                                : accumulated >> 32));
                // The axis component goes back into the half it was read from: high for
                // Horizontal, low otherwise.
                return orientation == Orientation.Horizontal
                        ? (long) Float.floatToRawIntBits(projected) << 32
                          | (long) Float.floatToRawIntBits(preserved) & 0xFFFFFFFFL
                        : (long) Float.floatToRawIntBits(preserved) << 32
                          | (long) Float.floatToRawIntBits(projected) & 0xFFFFFFFFL;
            }
        }
        // Also returned when the measure is NaN, since NaN >= slop is false.
        return 9205357640488583168L; // both components NaN
    }

    /**
     * Extract one axis component from a packed offset: the high 32 bits for
     * {@code Horizontal}, the low 32 bits otherwise.
     */
    public final float axisComponent(long packed) {
        // Both branches read identically; mode only records which constructor ran.
        return switch (mode) {
            case 0 -> Float.intBitsToFloat((int) (
                    orientation == Orientation.Horizontal
                            ? packed >> 32
                            : packed & 0xFFFFFFFFL));
            default -> Float.intBitsToFloat((int) (
                    orientation == Orientation.Horizontal
                            ? packed >> 32
                            : packed & 0xFFFFFFFFL));
        };
    }
}
