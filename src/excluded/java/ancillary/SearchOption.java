/*
 * Abstract search add-on with an enabled flag, an included-in-price flag and a nullable Integer
 * price. copy rebuilds an option with new flags by checking its runtime class and handing off to
 * that subtype's own copy method or constructor.
 */
package ancillary;

import kotlin.NoWhenBranchMatchedException;

public abstract class SearchOption {

    public abstract boolean isEnabled();

    public abstract boolean isIncludedInPrice();

    public abstract Integer getPrice();

    // Bits set in i take the matching flag from option instead of the argument.
    public static SearchOption copy(ancillary.SearchOption option, boolean isIncludedInPrice, boolean enabled, int i) {
        // With i = 3, both flags are taken from option, so the arguments passed in are ignored.
        int i2 = i & 1;
        if (i2 != 0) {
            isIncludedInPrice = option.isIncludedInPrice();
        }
        if ((i & 2) != 0) {
            enabled = option.isEnabled();
        }
        // Calling getClass() makes a null option fail with NullPointerException before any subtype
        // check runs.
        option.getClass();
        if (option instanceof BaggageOption) {
            // Each subtype copy is passed null as its first value, together with a fixed mask
            // specific to that subtype; the masks are forwarded unchanged.
            return BaggageOption.copy((BaggageOption) option, null, isIncludedInPrice, enabled, 1);
        }
        if (option instanceof CancellationInsuranceOption) {
            return CancellationInsuranceOption.copy((CancellationInsuranceOption) option, null, isIncludedInPrice, enabled, false, false, 25);
        }
        if (option instanceof ConciergeOption) {
            return ConciergeOption.copy((ConciergeOption) option, null, isIncludedInPrice, enabled, 1);
        }
        if (option instanceof FlightSpecificationOption) {
            return FlightSpecificationOption.copy((FlightSpecificationOption) option, null, isIncludedInPrice, enabled, 1);
        }
        if (option instanceof MedicalInsuranceOption) {
            return MedicalInsuranceOption.copy((MedicalInsuranceOption) option, null, isIncludedInPrice, enabled, false, false, 121);
        }
        if (option instanceof TransferOption) {
            // Transfer options receive only the enabled flag; isIncludedInPrice is not passed to
            // their copy.
            return TransferOption.copy((TransferOption) option, enabled, null, null, null, null, 62);
        }
        if (option instanceof VisaOption) {
            VisaOption visaOption = (VisaOption) option;
            // Visa options are built directly from the source's price field and the two resolved
            // flags.
            return new VisaOption(visaOption.price, isIncludedInPrice, enabled);
        }
        // Any subtype not tested above makes copy throw.
        throw new NoWhenBranchMatchedException();
    }
}
