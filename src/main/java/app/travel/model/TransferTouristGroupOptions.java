/*
 * An immutable trio of adult limits and a kid count, with field-by-field equality, a matching hash
 * and a text form.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class TransferTouristGroupOptions {
    public final int maxAdults;
    public final int minAdults;
    public final int kids;

    public TransferTouristGroupOptions(int maxAdults, int minAdults, int kids) {
        this.maxAdults = maxAdults;
        this.minAdults = minAdults;
        // Values are stored as given with no range check, so minAdults may exceed maxAdults and
        // any field may be negative.
        this.kids = kids;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferTouristGroupOptions)) {
            return false;
        }
        TransferTouristGroupOptions transferTouristGroupOptions = (TransferTouristGroupOptions) obj;
        if (this.maxAdults != transferTouristGroupOptions.maxAdults) {
            return false;
        }
        if (this.minAdults != transferTouristGroupOptions.minAdults) {
            return false;
        }
        return this.kids == transferTouristGroupOptions.kids;
    }

    @Override
    public final int hashCode() {
        // A polynomial over the three fields in the order equals checks them; max 2, min 1 and
        // kids 3 give (2*31+1)*31+3 = 1956.
        return (((this.maxAdults * 31) + this.minAdults) * 31) + this.kids;
    }

    @Override
    public final String toString() {
        // The text lists the fields in declaration order; the last field and the closing ')' are
        // passed to the shared helper.
        StringBuilder builder = new StringBuilder("KTransferTouristGroupOptions(maxAdults=").append(this.maxAdults).append(", minAdults=");
        builder.append(this.minAdults).append(", kids=");
        return CommonUtils.appendIntAndChar(builder, this.kids, ')');
    }
}
