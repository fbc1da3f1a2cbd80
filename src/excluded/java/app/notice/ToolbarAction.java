/*
 * Zero-argument action that wraps the type of a medical insurance option in an event chosen by
 * kind, gives the event to a callback and returns Unit. A fresh event is built on each call from
 * source.type.
 */
package app.notice;

import app.insurance.InsuranceTypeEvent;
import app.insurance.InsuranceTypeItem;
import app.insurance.UpsellTypeEvent;

import ancillary.MedicalInsuranceOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Only its type field is used, read when invoke runs.
     */
    public final MedicalInsuranceOption source;

    public ToolbarAction(Function1 callback, MedicalInsuranceOption source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object typeEvent;
        InsuranceTypeEvent insuranceTypeEvent;
        // Kinds 0 and 2 map to InsuranceTypeEvent, and kind 1 to UpsellTypeEvent. Kind 3 and every
        // other value, including negatives, map to InsuranceTypeItem.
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
        // Unit is returned regardless of kind or of what the callback returns.
        return Unit.INSTANCE;
    }
}
