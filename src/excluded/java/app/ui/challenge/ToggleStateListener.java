/*
 * Watches a stream of booleans and reports a field to the form when the value drops. The
 * MutableState keeps the previous boolean. When that was true and the new value is false, the
 * field's current text is wrapped in an input event and passed to onEvent. The variant picks the
 * event type: 0 CVV, 1 holder, 2 card number, 3 month, 4 year, 5 phone, and any other value email.
 * Every branch writes the state after the check, so the next call compares against this value.
 */
package app.ui.challenge;

import app.contacts.EmailChanged;
import app.contacts.PhoneChanged;
import app.core2.ValidatableField;
import app.payment2.CardCvvInput;
import app.payment2.CardHolderInput;
import app.payment2.CardMonthInput;
import app.payment2.CardNumberInput;
import app.payment2.YearSelected;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ToggleStateListener implements Function1 {
    // Selects which input event is sent.
    public final int variant;
    public final Function1 onEvent;
    public final ValidatableField field;
    /**
     * Must hold a Boolean, since invoke casts it. It is read as the previous value and overwritten
     * on every call.
     */
    public final MutableState state;

    public ToggleStateListener(Function1 onEvent, ValidatableField field, MutableState state, int variant) {
        this.variant = variant;
        this.onEvent = onEvent;
        this.field = field;
        this.state = state;
    }

    // Sends the field's value once the state switches from true to false.
    @Override
    public final Object invoke(Object obj) {
        // A null argument fails when unboxed below, before the state is touched.
        Boolean value = (Boolean) obj;
        switch (this.variant) {
            case 0: {
                boolean booleanValue = value;
                // Previous true with new false sends the event. True then true, false then false,
                // or false then true send nothing, but the new value is still stored.
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    // The field's value is cast to String, so a field holding another type fails
                    // here before the state is updated. The event's second argument is always
                    // false.
                    this.onEvent.invoke(new CardCvvInput((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            case 1: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new CardHolderInput((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            case 2: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new CardNumberInput((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            case 3: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new CardMonthInput((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            case 4: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new YearSelected((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            case 5: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new PhoneChanged((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
            default: {
                boolean booleanValue = value;
                if ((Boolean) this.state.getValue() && !booleanValue) {
                    this.onEvent.invoke(new EmailChanged((String) this.field.value, false));
                }
                this.state.setValue(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
