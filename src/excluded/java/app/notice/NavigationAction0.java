/*
 * Zero-argument action that wraps the type of a cancellation insurance option in an event chosen
 * by kind. It passes that event to a callback and returns Unit. A new event object is built on
 * every call from the option's type field.
 */
package app.notice;

import app.insurance.InsuranceTypeEvent;
import app.insurance.InsuranceTypeItem;
import app.insurance.UpsellTypeEvent;

import ancillary.CancellationInsuranceOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction0 implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Only its type field is read, once per invoke.
     */
    public final CancellationInsuranceOption source;

    public NavigationAction0(Function1 callback, CancellationInsuranceOption source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object typeEvent;
        InsuranceTypeEvent insuranceTypeEvent;
        // Kinds 0 and 2 both yield InsuranceTypeEvent, and kind 1 yields UpsellTypeEvent. Kind 3,
        // or any other value including a negative one, yields InsuranceTypeItem.
        switch (this.kind) {
            case 0:
                insuranceTypeEvent = new InsuranceTypeEvent(this.source.type);
                this.callback.invoke(insuranceTypeEvent);
                break;
            case 1:
                typeEvent = new UpsellTypeEvent(this.source.type);
                this.callback.invoke(typeEvent);
                break;
            case 2:
                insuranceTypeEvent = new InsuranceTypeEvent(this.source.type);
                this.callback.invoke(insuranceTypeEvent);
                break;
            default:
                typeEvent = new InsuranceTypeItem(this.source.type);
                this.callback.invoke(typeEvent);
                break;
        }
        // The callback's return value is ignored; the action itself always reports Unit.
        return Unit.INSTANCE;
    }
}
