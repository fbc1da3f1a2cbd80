/*
 * A no-argument callback that passes the stored owner to the stored one-argument action each time
 * it runs, then returns Unit.
 */
package app.selection;

import app.travel.model.AccessType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackRunner implements Function0 {
    public final Function1 action;
    public final AccessType owner;
    public final int mode;

    public CallbackRunner(Function1 action, AccessType owner, int mode) {
        this.mode = mode;
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        // Both branches make the same call, so mode 0 and any other value behave alike.
        switch (mode) {
            case 0: {
                this.action.invoke(this.owner);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(this.owner);
                return Unit.INSTANCE;
            }

        }

    }
}
