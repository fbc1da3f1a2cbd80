/*
 * Zero-argument action that turns a concierge option's type into one of three event classes,
 * selected by kind. It sends that event to a callback. Each call allocates a fresh event from
 * source.type.
 */
package app.notice;

import app.insurance.InsuranceTypeEvent;
import app.insurance.InsuranceTypeItem;
import app.insurance.UpsellTypeEvent;

import ancillary.ConciergeOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction1 implements Function0 {
    public final int kind;
    public final Function1 callback;
    /**
     * Supplies only its type field, read when invoke runs.
     */
    public final ConciergeOption source;

    public NavigationAction1(Function1 callback, ConciergeOption source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object typeEvent;
        InsuranceTypeEvent insuranceTypeEvent;
        // For example, kind 1 sends UpsellTypeEvent, 0 and 2 both send InsuranceTypeEvent, and 3,
        // 9 or -1 send InsuranceTypeItem.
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
        // Unit is returned whatever the callback returns.
        return Unit.INSTANCE;
    }
}
