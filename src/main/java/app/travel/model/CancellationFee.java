/*
 * Fee value carrying one int price, whose equality, hash and text depend on that price alone.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class CancellationFee extends FeeBase {
    public final int price;

    public CancellationFee(int price) {
        // Every instance passes the same 26 to FeeBase, so the price is the only state that
        // differs between instances.
        super(26);
        this.price = price;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CancellationFee)) {
            return false;
        }

        CancellationFee other = (CancellationFee) o;
        return this.price == other.price;
    }

    @Override
    public final int hashCode() {
        return this.price;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Cancellation(price=");
        String price = CommonUtils.appendIntAndChar(sb, this.price, ')');
        return price;
    }
}
