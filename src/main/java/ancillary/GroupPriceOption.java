/*
 * Immutable group-access price entry whose price type is always Group. It holds a price, distance,
 * route time and two flags. equals compares all five fields, and hashCode combines them in the
 * same order, so equal entries hash alike.
 */
package ancillary;

import app.booking.CommonUtils;
import app.travel.model.AccessType;

public final class GroupPriceOption extends PriceOption {

    public final boolean enabled;
    public final int price;
    public final AccessType priceType = AccessType.Group;
    public final boolean includedInPrice;
    public final int routeTime;
    public final int distance;

    /**
     * The constructor takes distance before routeTime; swapping these two int arguments still
     * compiles but silently exchanges their values.
     */
    public GroupPriceOption(int price, int distance, int routeTime, boolean isIncludedInPrice, boolean enabled) {
        this.price = price;
        this.includedInPrice = isIncludedInPrice;
        this.enabled = enabled;
        this.distance = distance;
        this.routeTime = routeTime;
    }

    @Override
    public final boolean isIncludedInPrice() {
        return this.includedInPrice;
    }

    @Override
    public final int getPrice() {
        return this.price;
    }

    @Override
    public final AccessType getPriceType() {
        return this.priceType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupPriceOption)) {
            return false;
        }
        GroupPriceOption option = (GroupPriceOption) other;
        if (this.price != option.price) {
            return false;
        }
        if (this.includedInPrice != option.includedInPrice) {
            return false;
        }
        if (this.enabled != option.enabled) {
            return false;
        }
        if (this.distance != option.distance) {
            return false;
        }
        return this.routeTime == option.routeTime;
    }

    @Override
    public final int hashCode() {
        // This is the standard 31-multiplier fold over price, includedInPrice, enabled, distance
        // and routeTime, with each boolean counted as 1231 or 1237.
        return (((((this.price * 31 + (this.includedInPrice ? 1231 : 1237)) * 31) + (this.enabled ? 1231 : 1237)) * 31) + this.distance) * 31 + this.routeTime;
    }

    @Override
    public final String toString() {
        // Fields are printed in the same order that equals checks them, not in constructor
        // argument order.
        StringBuilder sb = new StringBuilder("Group(price=");
        sb.append(this.price);
        sb.append(", includedInPrice=");
        sb.append(this.includedInPrice);
        sb.append(", enabled=");
        sb.append(this.enabled);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", routeTime=");
        return CommonUtils.appendIntAndChar(sb, this.routeTime, ')');
    }
}
