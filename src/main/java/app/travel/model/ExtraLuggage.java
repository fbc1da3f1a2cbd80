/*
 * Immutable luggage add-on of three ints: place, weight and price. Equality and hashing cover all
 * three fields, and a copy helper replaces only the price.
 */
package app.travel.model;

import app.booking.CommonUtils;

public final class ExtraLuggage {
    public final int place;
    public final int weight;
    public final int price;

    public ExtraLuggage(int place, int weight, int price) {
        this.place = place;
        this.weight = weight;
        this.price = price;
    }

    /**
     * Copies place and weight from the given object and uses the new price; the input object is
     * left unchanged, and a null input throws NullPointerException.
     */
    public static ExtraLuggage withPrice(ExtraLuggage extraLuggage, int price) {
        int place = extraLuggage.place;
        int weight = extraLuggage.weight;
        return new ExtraLuggage(place, weight, price);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ExtraLuggage)) {
            return false;
        }

        ExtraLuggage other = (ExtraLuggage) o;
        if (this.place != other.place) {
            return false;
        }

        if (this.weight != other.weight) {
            return false;
        }

        return this.price == other.price;
    }

    @Override
    public final int hashCode() {
        // For place 1, weight 20 and price 300 this gives (31+20)*31+300 = 1881; large values wrap
        // around in int arithmetic.
        int result = (this.place * 31 + this.weight) * 31 + this.price;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KExtraLuggage(place=");
        sb.append(this.place);
        sb.append(", weight=");
        sb.append(this.weight);
        sb.append(", price=");
        String priceStr = CommonUtils.appendIntAndChar(sb, this.price, ')');
        return priceStr;
    }
}
