/*
 * PriceBase value holding one totalPrice, returned by getTotalPrice and used alone for equality,
 * hashing and text.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class FlightSpecificationPrice extends PriceBase {
    public final int totalPrice;

    public FlightSpecificationPrice(int totalPrice) {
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

        if (!(o instanceof FlightSpecificationPrice)) {
            return false;
        }

        FlightSpecificationPrice other = (FlightSpecificationPrice) o;
        return this.totalPrice == other.totalPrice;
    }

    @Override
    public final int hashCode() {
        // The hash equals totalPrice, so 900 hashes to 900, consistent with equals, which compares
        // only that field.
        return this.totalPrice;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendIntAndChar(new StringBuilder("FlightSpecification(totalPrice="), this.totalPrice, ')');
    }
}
