/*
 * Turns an integer selector into a zero-argument action. When run, it picks one state object by
 * kind and hands that object to a single-argument callback, then returns Kotlin's Unit. Both
 * values are final and set in the constructor, so every call of one instance takes the same
 * branch.
 */
package app.notice;

import app.insurance.ActionStateA;
import app.insurance.ActionStateB;
import app.insurance.ActionStateD;
import app.insurance.ActionStateE;
import app.insurance.ActionStateF;
import app.insurance.ActionStateG;
import app.insurance.ActionStateL;
import app.insurance.EmptyStateHolder;
import app.insurance.EmptyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogChoiceAction implements Function0 {
    /**
     * Selector read by invoke. Values 0 to 7 each pick a named state, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Receives the chosen state object; whatever it returns is discarded.
     */
    public final Function1 callback;

    public DialogChoiceAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each kind forwards its own fixed state object to the callback.
        switch (this.kind) {
            case 0:
                // The state is read from the class's static instance field at the moment invoke
                // runs.
                Object convert = ActionStateD.instance;
                this.callback.invoke(convert);
                break;
            case 1:
                convert = ActionStateA.instance;
                this.callback.invoke(convert);
                break;
            case 2:
                convert = ActionStateB.instance;
                this.callback.invoke(convert);
                break;
            case 3:
                convert = ActionStateG.instance;
                this.callback.invoke(convert);
                break;
            case 4:
                convert = ActionStateF.instance;
                this.callback.invoke(convert);
                break;
            case 5:
                convert = ActionStateE.instance;
                this.callback.invoke(convert);
                break;
            case 6:
                convert = ActionStateL.instance;
                this.callback.invoke(convert);
                break;
            case 7:
                convert = EmptyStateHolder.instance;
                this.callback.invoke(convert);
                break;
            // Reached for kind 8 or -1, for example, and both deliver EmptyState.instance.
            default:
                convert = EmptyState.instance;
                this.callback.invoke(convert);
                break;
        }
        // Unit is returned for every kind, as a Function0 called from Kotlin code expects.
        return Unit.INSTANCE;
    }
}
