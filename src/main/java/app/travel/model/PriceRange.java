/*
 * Immutable from/to range of ints with value equality and two shared presets, plus a check for
 * whether a range equals either preset.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class PriceRange {
    public static final PriceRange EMPTY = new PriceRange(0, 0);
    public static final PriceRange DEFAULT = new PriceRange(0, 1500000);
    public final int from;
    public final int to;

    public PriceRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    // True when the range is one of the two predefined ranges.
    public final boolean isDefault() {
        // The check compares values, not identity: new PriceRange(0, 1500000) counts as default,
        // while (0, 1000) and the reversed (1500000, 0) do not.
        return equals(EMPTY) || equals(DEFAULT);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceRange)) {
            return false;
        }
        PriceRange other = (PriceRange) o;
        if (this.from != other.from) {
            return false;
        }
        return this.to == other.to;
    }

    @Override
    public final int hashCode() {
        // From 0 to 1500000 hashes to 1500000, and from 10 to 5 hashes to 315.
        return this.from * 31 + this.to;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendIntAndChar(new StringBuilder("KPriceRange(from=").append(this.from).append(", to="), this.to, ')');
    }
}
