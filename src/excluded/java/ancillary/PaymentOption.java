/*
 * Abstract payment choice exposing an active flag, a priority and an amount. It also maps its
 * concrete subtype to a chip display mode. Since the class is abstract and defines no compareTo,
 * subtypes must supply the ordering that the raw Comparable promises.
 */
package ancillary;

import app.travel.model.ChipDisplayMode;
import kotlin.NoWhenBranchMatchedException;

public abstract class PaymentOption implements Comparable {

    public abstract boolean isActive();

    public abstract int getPriority();

    public abstract double getAmount();

    /**
     * Picks the mode from the runtime subtype of this object. Any subtype other than the three
     * tested here throws NoWhenBranchMatchedException.
     */
    public final ChipDisplayMode getPaymentMethod() {
        PaymentOption paymentOption = this;
        if (paymentOption instanceof CreditOption) {
            return ChipDisplayMode.Credit;
        }
        if (paymentOption instanceof FirstPaymentOption) {
            return ChipDisplayMode.FirstPayment;
        }
        if (paymentOption instanceof FullOption) {
            return ChipDisplayMode.Full;
        }
        throw new NoWhenBranchMatchedException();
    }
}
