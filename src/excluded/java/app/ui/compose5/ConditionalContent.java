/*
 * Draws a button chosen by selector and turns the one-argument onChange callback into a
 * no-argument click handler the button can take. Each branch casts its arguments to a ComposerImpl
 * and Integer flags and skips its body when the composer allows it. Otherwise it fetches or builds
 * a remembered wrapper around onChange and then calls the button. Selector 0 draws visaButton. The
 * other selectors draw BottomSheetComponents.textButton and differ only in the wrapper class and
 * int they build it with. enabled is passed straight to the button.
 */
package app.ui.compose5;

import bottomsheet.BottomSheetComponents;
import ui.host.CallbackLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConditionalContent implements Function2 {
    public final int selector;
    public final boolean enabled;
    public final Function1 onChange;

    /**
     * The argument order differs from the field order: first the selector, then the callback, then
     * the enabled flag.
     */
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
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) object;
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping. For example, changed 2 gives 2 & 3 = 2, so the first argument is
                // false; changed 3 gives true and forces the body.
                if(composer.shouldExecute((changed & 3) != 2, changed & 1)){
                    Function1 function = this.onChange;
                    boolean changedFunction = composer.changed(function);
                    Object object3 = composer.rememberedValue();
                    // The wrapper is rebuilt only when onChange differs from the value seen on the
                    // last pass or nothing has been remembered yet (Empty). Otherwise the same
                    // instance is reused across recompositions.
                    if (changedFunction || object3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        object3 = new CallbackLambda(function, 20);
                        composer.updateRememberedValue(object3);
                    }
                    CalendarComposablesKt.visaButton(0, (Function0) object3, composer, null, this.enabled);
                }
                else {
                    // Skipping keeps what this group emitted last time, so the button and its
                    // remembered wrapper stay as they were.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer2 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer2.shouldExecute((changed & 3) != 2, changed & 1)){
                    Function1 function = this.onChange;
                    boolean changedFunction = composer2.changed(function);
                    Object object3 = composer2.rememberedValue();
                    if (changedFunction || object3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        object3 = new CallbackLambda(function, 28);
                        composer2.updateRememberedValue(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer2, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer3 = (androidx.compose.runtime.ComposerImpl) object;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Function1 function = this.onChange;
                    boolean changedFunction = composer3.changed(function);
                    Object object3 = composer3.rememberedValue();
                    if (changedFunction || object3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Case 2 and the default branch build an ObjectRefLambda instead of a
                        // CallbackLambda. Apart from that, the int passed with onChange is the
                        // only difference between the text-button branches.
                        object3 = new ObjectRefLambda(function, 4);
                        composer3.updateRememberedValue(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                int changed = (Integer) object2;
                androidx.compose.runtime.ComposerImpl composer4 = (androidx.compose.runtime.ComposerImpl) object;
                if(composer4.shouldExecute((changed & 3) != 2, changed & 1)){
                    Function1 function = this.onChange;
                    boolean changedFunction = composer4.changed(function);
                    Object object3 = composer4.rememberedValue();
                    if (changedFunction || object3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        object3 = new ObjectRefLambda(function, 6);
                        composer4.updateRememberedValue(object3);
                    }
                    BottomSheetComponents.textButton(null, this.enabled, (Function0) object3, composer4, 0);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        }
    }
}
