/*
 * Fee value with one int price; its equality, hash and text depend on the price alone.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class MedicalFee extends FeeBase {
    public final int price;

    public MedicalFee(int price) {
        // Passes the same 26 to FeeBase as CancellationFee does, yet the two never compare equal
        // because each equals checks its own class.
        super(26);
        this.price = price;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MedicalFee)) {
            return false;
        }

        MedicalFee other = (MedicalFee) o;
        return this.price == other.price;
    }

    @Override
    public final int hashCode() {
        return this.price;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Medical(price=");
        int price = this.price;
        String ending = CommonUtils.appendIntAndChar(sb, price, ')');
        return ending;
    }
}
