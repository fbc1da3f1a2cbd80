/*
 * Price value holding one totalPrice, exposed through PriceBase.getTotalPrice and used alone for
 * equality, hashing and text.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class Concierge2 extends PriceBase {
    public final int totalPrice;

    public Concierge2(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public final int getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Concierge2)) {
            return false;
        }

        Concierge2 other = (Concierge2) o;
        return this.totalPrice == other.totalPrice;
    }

    @Override
    public final int hashCode() {
        // The hash is the total itself, so equal objects hash alike; for example, 1200 hashes to
        // 1200.
        return this.totalPrice;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Concierge(totalPrice=");
        String result = CommonUtils.appendIntAndChar(sb, this.totalPrice, ')');
        return result;
    }
}
