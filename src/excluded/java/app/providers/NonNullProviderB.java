/*
 * get() returns one of two MiscHelper fields, chosen by variant. Variant 0 returns cache cast to
 * Clock2, and any other value returns dependency cast to LazyValue. Both are passed through
 * AbstractUntypedDecoder.requireNonNullReturn before being returned.
 */
package app.providers;

import app.prefs.AbstractUntypedDecoder;
import app.time.Clock2;
import app.tour.search.MiscHelper;
import app.values.LazyValue;

public final class NonNullProviderB implements jc.a_2 {
    public final MiscHelper source;
    public final int variant;

    public NonNullProviderB(MiscHelper miscHelper, int i) {
        this.variant = i;
        this.source = miscHelper;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                // A value of another runtime type throws ClassCastException here.
                Clock2 clock2 = (Clock2) this.source.cache;
                AbstractUntypedDecoder.requireNonNullReturn(clock2);
                return clock2;
            default:
                LazyValue lazyValue = (LazyValue) this.source.dependency;
                AbstractUntypedDecoder.requireNonNullReturn(lazyValue);
                return lazyValue;
        }
    }
}
