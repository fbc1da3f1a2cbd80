package app.ui.compose5;

import app.flight.ui2.FlightComponents;
import bottomsheet.BottomSheetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Cases 0 through 6 are identical: each draws selectedCheckmark with the stored enabled flag. Any
 * other selector draws the flight title, and only when enabled is true.
 */
public final class ScaffoldContent implements Function2 {

    public final boolean enabled;
    public final int selector;

    public ScaffoldContent(boolean enabled, int selector) {

        this.selector = selector;

        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (selector){
            case 0: {
                // The second argument must be an Integer, or the cast throws ClassCastException.
                // Bit 0 and whether the low two bits equal 2 go to T. When T returns false, W is
                // called instead of drawing.
                int changed = (Integer) object2;
                l0.q_2 composer = (l0.q_2) object;
                if(composer.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer, 0);
                }
                else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                int changed = (Integer) object2;
                l0.q_2 composer2 = (l0.q_2) object;
                if(composer2.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer2, 0);
                }
                else {
                    composer2.W();
                }
                return Unit.INSTANCE;
            }

            case 2: {
                int changed = (Integer) object2;
                l0.q_2 composer3 = (l0.q_2) object;
                if(composer3.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer3, 0);
                }
                else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                int changed = (Integer) object2;
                l0.q_2 composer4 = (l0.q_2) object;
                if(composer4.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer4, 0);
                }
                else {
                    composer4.W();
                }
                return Unit.INSTANCE;
            }

            case 4: {
                int changed = (Integer) object2;
                l0.q_2 composer5 = (l0.q_2) object;
                if(composer5.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer5, 0);
                }
                else {
                    composer5.W();
                }
                return Unit.INSTANCE;
            }

            case 5: {
                int changed = (Integer) object2;
                l0.q_2 composer6 = (l0.q_2) object;
                if(composer6.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer6, 0);
                }
                else {
                    composer6.W();
                }
                return Unit.INSTANCE;
            }

            case 6: {
                int changed = (Integer) object2;
                l0.q_2 composer7 = (l0.q_2) object;
                if(composer7.T(changed & 1, (changed & 3) != 2)){
                    BottomSheetComponents.selectedCheckmark(null, this.enabled, composer7, 0);
                }
                else {
                    composer7.W();
                }
                return Unit.INSTANCE;
            }

            default: {
                int changed = (Integer) object2;
                l0.q_2 composer8 = (l0.q_2) object;
                if(composer8.T(changed & 1, (changed & 3) != 2)){
                    if(this.enabled){
                        // Each branch passes its own key to c0, and the single q(false) after the
                        // if closes it. Exactly one c0 call precedes each q call, so adding a
                        // branch needs its own c0 as well.
                        composer8.c0(500523491);
                        FlightComponents.showTitle(0, 1, composer8, null);
                    }
                    else {
                        composer8.c0(498300729);
                    }
                    composer8.q(false);
                }
                else {
                    composer8.W();
                }
                return Unit.INSTANCE;
            }

        }
    }
}
