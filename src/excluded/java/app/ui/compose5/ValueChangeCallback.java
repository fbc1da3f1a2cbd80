/*
 * Acts as a no-argument callback that reports the current value of a MutableState to a Function1.
 * Every variant other than 2 reads the state as a Date2 and passes it on. Variant 2 hands both the
 * callback and the state to SingleChoiceQuestionKt.a and returns its result.
 */
package app.ui.compose5;

import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;

import dates.Date2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ValueChangeCallback implements Function0 {
    public final int variant;
    public final Function1 onValueChange;
    public final MutableState state;

    // cons 0
    public ValueChangeCallback(int variant, Function1 onValueChange, MutableState state) {
        this.variant = variant;
        this.onValueChange = onValueChange;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Reads the state when invoked, not when constructed, so the latest value is sent;
                // a value that is not a Date2 throws ClassCastException.
                Date2 value = (Date2) this.state.getValue();
                this.onValueChange.invoke(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Date2 value = (Date2) this.state.getValue();
                this.onValueChange.invoke(value);
                return Unit.INSTANCE;
            }
            case 2: {
                MutableState state = this.state;
                Function1 onValueChange = this.onValueChange;
                return SingleChoiceQuestionKt.a(onValueChange, state);
            }
            default: {
                Date2 value = (Date2) this.state.getValue();
                this.onValueChange.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
