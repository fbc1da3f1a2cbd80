package app.schedule;

import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Holds a minute source that the Kotlin lazy wrapper builds on first access, and one shared
 * MinuteEntry.
 */
public abstract class MinuteHolder {

    public static final Lazy minuteSource = LazyKt.lazy(AnnotatedStringSpans.minuteInitializer);
    public static final MinuteEntry minuteInstance = new MinuteEntry();
}
