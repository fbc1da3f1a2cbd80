package stream;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicCounter extends GlobalLayoutListener {
    // Updates the field "b" atomically; the field is looked up by name.
    public static final AtomicIntegerFieldUpdater bUpdater = AtomicIntegerFieldUpdater.newUpdater(AtomicCounter.class, "b");
    /**
     * Must stay a volatile int named b, or the updater lookup fails.
     */
    public volatile int b;
}
