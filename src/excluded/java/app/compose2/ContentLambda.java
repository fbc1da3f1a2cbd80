/*
 * Turns a MedicalInsurance into a no-argument action that reports one of three summary events to
 * callback. Kind 0 sends TypeClicked and kind 1 sends TypeSelected, both built from owner.kind;
 * any other value sends UpsellsShown carrying owner itself.
 */
package app.compose2;

import ancillary.MedicalInsurance;
import app.summary.TypeClicked;
import app.summary.TypeSelected;
import app.summary.UpsellsShown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentLambda implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final MedicalInsurance owner;

    public ContentLambda(Function1 function1, MedicalInsurance medicalInsurance, int i) {
        this.kind = i;
        this.callback = function1;
        this.owner = medicalInsurance;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 read owner.kind, so a null owner throws NullPointerException there; the
        // default branch passes owner on without reading it.
        switch (kind) {
            case 0:
                this.callback.invoke(new TypeClicked(this.owner.kind));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                this.callback.invoke(new TypeSelected(this.owner.kind));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                this.callback.invoke(new UpsellsShown(this.owner));
                Unit unit3 = Unit.INSTANCE;
                return unit3;
        }
    }
}
