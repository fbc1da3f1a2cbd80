/*
 * Immutable latitude and longitude pair with bitwise double equality and a matching hash; EMPTY
 * and ORIGIN name one shared (0, 0) instance.
 */
package app.travel.model;

public final class HotelCoordinates {
    public static final HotelCoordinates EMPTY = new HotelCoordinates(0.0, 0.0);
    /** The same (0, 0) value under the name the search model uses. */
    public static final HotelCoordinates ORIGIN = EMPTY;
    public final double latitude;
    public final double longitude;

    public HotelCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotelCoordinates)) {
            return false;
        }
        HotelCoordinates other = (HotelCoordinates) o;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with the bit-based hash.
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        return Double.compare(this.longitude, other.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        // Each double's 64 bits fold to 32 by XORing the high half into the low half, then the two
        // results combine with 31; EMPTY hashes to 0.
        return (int) (latitudeBits ^ latitudeBits >>> 32) * 31
                + (int) (longitudeBits >>> 32 ^ longitudeBits);
    }

    @Override
    public final String toString() {
        return "KHotelCoordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
