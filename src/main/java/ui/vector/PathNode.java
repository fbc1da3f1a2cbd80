package ui.vector;

/**
 * Base type for all vector path commands.
 */
public abstract class PathNode {

    public final boolean isAbsoluteX;
    public final boolean isAbsoluteY;

    /**
     * Bit 1 makes x relative and bit 2 makes y relative, so mask 0 leaves both absolute.
     */
    public PathNode(int mask) {
        boolean absoluteX = (mask & 1) == 0;
        boolean absoluteY = (mask & 2) == 0;
        this.isAbsoluteX = absoluteX;
        this.isAbsoluteY = absoluteY;
    }
}
