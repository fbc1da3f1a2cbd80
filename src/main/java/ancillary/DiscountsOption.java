/*
 * Immutable expandable discount entry whose offer type is always Discounts. It counts as enabled
 * only when its discount amount is non-zero. copy builds a changed instance. equals and hashCode
 * both depend on exactly expanded and discount, so equal instances always produce equal hashes.
 */
package ancillary;

import app.booking.CommonUtils;

public final class DiscountsOption extends ExpandableOption {

    public final OfferType type = OfferType.Discounts;
    public final int discount;
    public final boolean expanded;

    public DiscountsOption(boolean expanded, int discount) {
        this.expanded = expanded;
        this.discount = discount;
    }

    // Bits set in i take the matching value from discountsOption instead of the argument.
    public static DiscountsOption copy(DiscountsOption discountsOption, boolean expanded, int discount, int i) {
        // Bit 1 keeps the source's expanded state, and bit 4 keeps its discount. With i = 5, the
        // result is equal to the source.
        if ((i & 1) != 0) {
            expanded = discountsOption.expanded;
        }
        // getClass() makes a null source fail with NullPointerException.
        discountsOption.getClass();
        if ((i & 4) != 0) {
            discount = discountsOption.discount;
        }
        discountsOption.getClass();
        return new DiscountsOption(expanded, discount);
    }

    @Override
    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public final OfferType getType() {
        return this.type;
    }

    @Override
    public final boolean isEnabled() {
        // Any non-zero discount counts as enabled, including a negative one.
        return this.discount != 0;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity shortcut falls through to the final return true; a different object must
        // match on both fields.
        if (this != other) {
            if (!(other instanceof DiscountsOption)) {
                return false;
            }
            DiscountsOption option = (DiscountsOption) other;
            if (this.expanded != option.expanded) {
                return false;
            }
            if (this.discount != option.discount) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 961 is 31 squared. For expanded false and discount 50, the hash is 1237 * 961 + 50 =
        // 1188807.
        return (this.expanded ? 1231 : 1237) * 961 + this.discount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Discounts(expanded=");
        sb.append(this.expanded);
        sb.append(", discount=0, coupon=");
        return CommonUtils.appendIntAndChar(sb, this.discount, ')');
    }
}
