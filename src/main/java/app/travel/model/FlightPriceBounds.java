/*
 * Value pair of price and totalPrice extending SpecificationBase, with equality and hashing over
 * both fields and text labelled FlightSpecification.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class FlightPriceBounds extends SpecificationBase {
    public final int price;
    public final int totalPrice;

    public FlightPriceBounds(int price, int totalPrice) {
        this.price = price;
        this.totalPrice = totalPrice;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FlightPriceBounds)) {
            return false;
        }

        FlightPriceBounds other = (FlightPriceBounds) o;
        if (this.price != other.price) {
            return false;
        }

        return this.totalPrice == other.totalPrice;
    }

    @Override
    public final int hashCode() {
        // Price 100 with totalPrice 250 gives 100*31+250 = 3350; swapping the two values gives
        // 7850, so field order matters.
        return this.price * 31 + this.totalPrice;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightSpecification(price=");
        sb.append(this.price);
        sb.append(", totalPrice=");
        String totalPrice = CommonUtils.appendIntAndChar(sb, this.totalPrice, ')');
        return totalPrice;
    }
}
