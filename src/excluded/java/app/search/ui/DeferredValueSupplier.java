/*
 * Binds one object to a long so a no-argument call can later hand that long to it in one of three
 * ways chosen by kind.
 */
package app.search.ui;

import android.view.Window;

import io.intercom.android.sdk.m5.components.TopActionBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredValueSupplier implements Function0 {
    public final int kind;
    public final Object target;
    public final long value;

    public DeferredValueSupplier(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kind 0, target must be a Function1. The long is boxed and passed to it, and
                // its result is discarded in favor of Unit.
                Long boxed = Long.valueOf(this.value);
                ((Function1) this.target).invoke(boxed);
                return Unit.INSTANCE;
            case 1:
                // For kind 1, target must be a Window, and the result of TopActionBarKt.g is
                // returned as is.
                return TopActionBarKt.g((Window) this.target, this.value);
            default:
                // For any other kind, target is cast to E0.T_2 and the call's result is returned.
                return ((E0.T_2) (E0.q_2) this.target).b(this.value);
        }
    }
}
