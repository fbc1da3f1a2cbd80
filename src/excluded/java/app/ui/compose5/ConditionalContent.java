package app.ui.compose5;

import bottomsheet.BottomSheetComponents;
import ui.host.CallbackLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every branch wraps onChange in a new object only when g reports it changed or Q returns
 * l0.l_2.a. That new object is stored with n0; otherwise the object from Q is reused as is.
 */
public final class ConditionalContent implements Function2 {
    public final int selector;
    public final boolean enabled;
    public final Function1 onChange;

    public ConditionalContent(int n, Function1 function, boolean bl) {
        this.selector = n;
        this.enabled = bl;
        this.onChange = function;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector){
            case 0: {
                int changed = (Integer) object2;
                l0.q_2 composer = (l0.q_2) object;
                if(composer.T(changed & 1, (changed & 3) != 2)){
                    Function1 function = this.onChange;
                    boolean changedFunction = composer.g(function);
                    Object object3 = composer.Q();
                    if (changedFunction || object3 == l0.l_2.a) {
                        // Case 0 feeds visaButton and cases 1 to 3 feed textButton. Cases 0 and 1
                        // use CallbackLambda and cases 2 and 3 use ObjectRefLambda, each with its
                        // own constant.
                        object3 = new CallbackLambda(function, 20);
                        composer.n0(object3);
                    }
                    // The stored or reused object is cast to Function0, so whatever Q returns at
                    // this point must implement it.
                    CalendarComposablesKt.visaButton(0, (Function0) object3, composer, null, this.enabled);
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
                    Function1 function = this.onChange;
                    boolean changedFunction = composer2.g(function);
                    Object object3 = composer2.Q();
                    if (changedFunction || object3 == l0.l_2.a) {
                        object3 = new CallbackLambda(function, 28);
                        composer2.n0(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer2, 0);
                }
                else {
                    composer2.W();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = (Integer) object2;
                l0.q_2 composer3 = (l0.q_2) object;
                if (composer3.T(changed & 1, (changed & 3) != 2)) {
                    Function1 function = this.onChange;
                    boolean changedFunction = composer3.g(function);
                    Object object3 = composer3.Q();
                    if (changedFunction || object3 == l0.l_2.a) {
                        object3 = new ObjectRefLambda(function, 4);
                        composer3.n0(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer3, 0);
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            }

            default: {
                int changed = (Integer) object2;
                l0.q_2 composer4 = (l0.q_2) object;
                if(composer4.T(changed & 1, (changed & 3) != 2)){
                    Function1 function = this.onChange;
                    boolean changedFunction = composer4.g(function);
                    Object object3 = composer4.Q();
                    if (changedFunction || object3 == l0.l_2.a) {
                        object3 = new ObjectRefLambda(function, 6);
                        composer4.n0(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer4, 0);
                }
                else {
                    composer4.W();
                }
                return Unit.INSTANCE;
            }

        }
    }
}
