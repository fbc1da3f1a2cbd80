/*
 * Zero-argument callback that sends a singleton FAQ navigation event to the stored Function1. It
 * sends FaqBack.INSTANCE when kind is 0 and FaqClose.INSTANCE for any other kind.
 */
package app.booking.ui;

import faq.FaqBack;
import faq.FaqClose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ObjectConsumerThunk implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ObjectConsumerThunk(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, including negatives, falls through to the close event.
        switch (this.kind) {
            case 0: {
                FaqBack faqBack = FaqBack.INSTANCE;
                this.callback.invoke(faqBack);
                return Unit.INSTANCE;
            }
            default: {
                FaqClose faqClose = FaqClose.INSTANCE;
                this.callback.invoke(faqClose);
                return Unit.INSTANCE;
            }
        }
    }
}
