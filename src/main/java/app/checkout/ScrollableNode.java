package app.checkout;

/**
 * Modifier node that reports the shared {@link NoOpValue} marker from {@link #getTraverseKey()}.
 */
public final class ScrollableNode extends androidx.compose.ui.Modifier.Node
        implements androidx.compose.ui.node.TraversableNode {

    public boolean flagged;

    /**
     * A single shared marker, so every node returns the same instance from getTraverseKey().
     */
    public static final NoOpValue marker = new NoOpValue();

    @Override
    public final Object getTraverseKey() {
        return marker;
    }
}
