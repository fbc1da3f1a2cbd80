/*
 * Immutable expandable entry holding a fuel surcharge and a flight specification amount. Its offer
 * type is always OperatorSurcharges, and it always reports itself as enabled. copy can change only
 * the expanded state and the flight specification; the fuel surcharge is always carried over from
 * the source.
 */
package ancillary;

import app.booking.CommonUtils;

public final class OperatorSurchargesOption extends ExpandableOption {

    public final boolean expanded;
    public final int flightSpecification;
    /**
     * Always true, and not set by the constructor, so isEnabled never returns false.
     */
    public final boolean enabled = true;
    public final int fuelSurcharge;
    public final OfferType type = OfferType.OperatorSurcharges;

    public OperatorSurchargesOption(boolean expanded, int fuelSurcharge, int flightSpecification) {
        this.expanded = expanded;
        this.fuelSurcharge = fuelSurcharge;
        this.flightSpecification = flightSpecification;
    }

    // Bits set in i take the matching value from operatorSurchargesOption instead of the argument.
    public static OperatorSurchargesOption copy(OperatorSurchargesOption operatorSurchargesOption, boolean expanded, int flightSpecification, int i) {
        // Bit 1 keeps the source's expanded state, and bit 4 keeps its flight specification.
        if ((i & 1) != 0) {
            expanded = operatorSurchargesOption.expanded;
        }
        // The surcharge has no argument in copy, so a copied instance always keeps the original
        // value.
        int fuelSurcharge = operatorSurchargesOption.fuelSurcharge;
        if ((i & 4) != 0) {
            flightSpecification = operatorSurchargesOption.flightSpecification;
        }
        // getClass() on the source throws NullPointerException if it is null; here that can only
        // happen after the source's fields have already been read.
        operatorSurchargesOption.getClass();
        return new OperatorSurchargesOption(expanded, fuelSurcharge, flightSpecification);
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
        return this.enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OperatorSurchargesOption)) {
            return false;
        }
        OperatorSurchargesOption option = (OperatorSurchargesOption) other;
        if (this.expanded != option.expanded) {
            return false;
        }
        if (this.fuelSurcharge != option.fuelSurcharge) {
            return false;
        }
        // Equality ignores enabled and type, since both are the same for every instance.
        return this.flightSpecification == option.flightSpecification;
    }

    @Override
    public final int hashCode() {
        // For expanded true, fuelSurcharge 10 and flightSpecification 3: (1231 * 31 + 10) * 31 + 3
        // = 1183304.
        return (((this.expanded ? 1231 : 1237) * 31) + this.fuelSurcharge) * 31 + this.flightSpecification;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OperatorSurcharges(expanded=");
        sb.append(this.expanded);
        sb.append(", fuelSurcharge=");
        sb.append(this.fuelSurcharge);
        sb.append(", flightSpecification=");
        return CommonUtils.appendIntAndChar(sb, this.flightSpecification, ')');
    }
}
