package app.checkout;

/**
 * Modifier node whose {@link #toString()} is {@code "<Head>"} when created with kind 1.
 */
public final class HeadNode extends androidx.compose.ui.Modifier.Node {

    /** 1 selects the {@code "<Head>"} label in {@link #toString()}; any other value the default. */
    public final int kind;

    public HeadNode(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Kind 0, as created by DefaultFlingBehavior.d, falls back to the inherited text.
        return kind == 1 ? "<Head>" : super.toString();
    }
}
