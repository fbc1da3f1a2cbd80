/*
 * An immutable pair of int night counts with value equality, a midpoint and a text form.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class NightRange {
    public final int from;
    public final int to;

    public NightRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public final int middle() {
        // Integer division truncates toward zero, so from 7 and to 10 give 8; a sum beyond the int
        // range overflows before the division.
        return (this.from + this.to) / 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NightRange)) {
            return false;
        }
        NightRange nightRange = (NightRange) obj;
        if (this.from != nightRange.from) {
            return false;
        }
        return this.to == nightRange.to;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal ranges hash alike; from 2
        // and to 5 give 2*31+5 = 67.
        return (this.from * 31) + this.to;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("KNightRange(from=").append(this.from).append(", to=");
        return CommonUtils.appendIntAndChar(builder, this.to, ')');
    }
}
