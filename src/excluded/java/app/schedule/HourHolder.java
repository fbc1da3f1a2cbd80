package app.schedule;

import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Holds an hour source that the Kotlin lazy wrapper builds on first access, and one shared
 * HourEntry.
 */
public abstract class HourHolder {

    public static final Lazy hourSource = LazyKt.lazy(AnnotatedStringSpans.hourInitializer);

    public static final HourEntry hourInstance = new HourEntry();
}
