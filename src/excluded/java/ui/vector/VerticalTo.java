/*
 * Path command that holds only a y coordinate. super(3) sets both bits of the PathNode mask, so
 * isAbsoluteX and isAbsoluteY are false.
 */
package ui.vector;

public final class VerticalTo extends PathNode {

    public final float y;

    public VerticalTo(float y) {
        super(3);
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalTo)) {
            return false;
        }
        VerticalTo other2 = (VerticalTo) other;
        // Float.compare treats NaN as equal to itself and 0.0 and -0.0 as different, which matches
        // floatToIntBits in hashCode.
        return Float.compare(this.y, other2.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.y);
    }

    @Override
    public final String toString() {
        return b4.a_2.y(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}
