/*
 * Immutable pair of float bounds with value-based equals, hashCode and a readable toString.
 */
package ui.carousel;

import b4.UrlBuilder;

public final class OffsetLimit {
    public final float min;
    public final float max;

    public OffsetLimit(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetLimit)) {
            return false;
        }
        OffsetLimit offsetLimit = (OffsetLimit) obj;
        float otherMin = offsetLimit.min;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // So two limits holding NaN compare equal.
        if (Float.compare(this.min, otherMin) != 0) {
            return false;
        }
        float otherMax = offsetLimit.max;
        return Float.compare(this.max, otherMax) == 0;
    }

    @Override
    public final int hashCode() {
        // Equivalent to 31 * bits(min) + bits(max), with int overflow wrapping silently.
        // floatToIntBits folds every NaN to one bit pattern, which keeps this consistent with
        // equals.
        return Float.floatToIntBits(this.max) + ((Float.floatToIntBits(this.min) + 0) * 31);
    }

    @Override
    public final String toString() {
        // Builds the text from "OffsetLimit(min=", the min value and ", max=", then hands the
        // builder, max and ')' to UrlBuilder.appendAndFinish for the rest.
        return UrlBuilder.appendAndFinish(new StringBuilder("OffsetLimit(min=").append(this.min).append(", max="), this.max, ')');
    }
}
