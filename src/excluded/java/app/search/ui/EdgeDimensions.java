/*
 * An immutable value of five floats, for four edges and a gap, with value-based equality and
 * hashing.
 */
package app.search.ui;

public final class EdgeDimensions {
    public final float top;
    public final float right;
    public final float bottom;
    public final float left;
    public final float gap;

    public EdgeDimensions(float top, float right, float bottom, float left, float gap) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
        this.gap = gap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof EdgeDimensions)) {
            return false;
        }
        EdgeDimensions edgeDimensions = (EdgeDimensions) obj;
        // Two instances are equal only when all five fields pass t1.f_2.a in turn. The check stops
        // at the first pair that does not.
        return t1.f_2.a(this.top, edgeDimensions.top) && t1.f_2.a(this.right, edgeDimensions.right) && t1.f_2.a(this.bottom, edgeDimensions.bottom) && t1.f_2.a(this.left, edgeDimensions.left) && t1.f_2.a(this.gap, edgeDimensions.gap);
    }

    @Override
    public final int hashCode() {
        // Folds top, right, bottom and left with a multiplier of 31 through b4.a_2.q, starting
        // from the bits of top times 31, and adds the raw bits of gap last.
        return Float.floatToIntBits(this.gap) + b4.a_2.q(b4.a_2.q(b4.a_2.q(Float.floatToIntBits(this.top) * 31, this.right, 31), this.bottom, 31), this.left, 31);
    }
}
