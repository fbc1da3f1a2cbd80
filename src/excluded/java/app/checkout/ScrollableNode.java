package app.checkout;

/**
 * Modifier node that reports the shared {@link NoOpValue} marker from {@link #j()}.
 */
public final class ScrollableNode extends x0.q_2
        implements W0.H0_2 {

    public boolean flagged;

    /**
     * A single shared marker, so every node returns the same instance from j().
     */
    public static final NoOpValue marker = new NoOpValue();

    @Override
    public final Object j() {
        return marker;
    }
}
