/*
 * Works as a no-argument handler that reports a stored index to a Function1. The variant decides
 * what the callback gets: the index itself, the index plus one, or the index wrapped in one of six
 * event types (EmptyState, ErrorState, BottomSheetState, PassengerIndex, PassengerDuration,
 * CreateSbpSessionResponseHandler).
 */
package app.ui.compose5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.solrezo.BottomSheetState;
import app.solrezo.CreateSbpSessionResponseHandler;
import app.solrezo.PassengerDuration;
import app.solrezo.PassengerIndex;
import app.search5.EmptyState;
import app.search5.ErrorState;

public final class EventEmitter implements Function0 {
    public final int variant;
    /**
     * Gets exactly one argument per invoke, and the type of that argument depends on variant.
     */
    public final Function1 callback;
    public final int index;

    public EventEmitter(Function1 callback, int index, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Index 2 reaches the callback as 3. No bound is checked, so Integer.MAX_VALUE
                // wraps to Integer.MIN_VALUE.
                Integer value = this.index + 1;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 1:
                this.callback.invoke(new EmptyState(this.index));
                return Unit.INSTANCE;
            case 2: {
                Integer value = this.index;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 3:
                this.callback.invoke(new ErrorState(this.index));
                return Unit.INSTANCE;
            case 4: {
                Integer value = this.index;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 5:
                this.callback.invoke(new BottomSheetState(this.index));
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(new PassengerIndex(this.index));
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(new PassengerDuration(this.index));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(new CreateSbpSessionResponseHandler(this.index));
                return Unit.INSTANCE;
            // Variants 2 and 4, and any value outside 0 to 8, pass the index unchanged, boxed as
            // an Integer.
            default: {
                Integer value = this.index;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
