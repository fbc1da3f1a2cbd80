package app.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 closure for {@link DelayedAction}.
 *
 * <ul>
 *   <li>{@code kind=0}: sends {@link DelayedAction2#EMPTY} to the owner's
 *       callback, if there is one.</li>
 *   <li>any other kind: returns {@code true} if the owner is not busy.</li>
 * </ul>
 */
public final class DispatchAction implements Function0 {

    public final int kind;

    public final DelayedAction owner;

    public DispatchAction(DelayedAction owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Read once into a local so the null check and the send use the same reference.
                Pc.z_2 cb = owner.callback;
                if (cb != null) {
                    // With no callback, nothing is sent and Unit is still returned.
                    cb.m(DelayedAction2.EMPTY);
                }
                return Unit.INSTANCE;
            default:
                // Returns a Boolean, not Unit, for every kind other than 0.
                return !owner.isBusy();
        }
    }
}
