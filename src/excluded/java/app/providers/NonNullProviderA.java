/*
 * get() returns one of two MiscHelper fields, chosen by variant. Variant 0 returns source cast to
 * g_2, and any other value returns result cast to LazyValue. Both are passed through
 * AbstractUntypedDecoder.requireNonNullReturn before being returned.
 */
package app.providers;

import app.prefs.AbstractUntypedDecoder;
import app.tour.search.MiscHelper;
import app.values.LazyValue;

import app.ui.helpers.g_2;

public final class NonNullProviderA implements jc.a_2 {
    public final MiscHelper source;
    public final int variant;

    public NonNullProviderA(MiscHelper miscHelper, int i) {
        this.variant = i;
        this.source = miscHelper;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // A value of another runtime type throws ClassCastException here.
                g_2 instance = (g_2) this.source.source;
                AbstractUntypedDecoder.requireNonNullReturn(instance);
                return instance;
            default:
                LazyValue lazyValue = (LazyValue) this.source.result;
                AbstractUntypedDecoder.requireNonNullReturn(lazyValue);
                return lazyValue;
        }
    }
}
