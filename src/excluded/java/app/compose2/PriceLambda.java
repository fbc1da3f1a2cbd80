/*
 * Binds a Visa2 to a callback, producing a Function0 that reports a summary event each time it
 * runs. Kind 0 sends TypeClicked and kind 1 sends TypeSelected, built from owner.kind; anything
 * else sends UpsellsShown with the owner object.
 */
package app.compose2;

import ancillary.Visa2;
import app.summary.TypeClicked;
import app.summary.TypeSelected;
import app.summary.UpsellsShown;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PriceLambda implements Function0 {
    public final Function1 callback;
    public final int kind;
    public final Visa2 owner;

    public PriceLambda(Function1 function1, Visa2 visa2, int i) {
        this.kind = i;
        this.callback = function1;
        this.owner = visa2;
    }

    @Override
    public final Object invoke() {
        // A kind outside 0 and 1 is not rejected; it falls to the UpsellsShown branch.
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
