package app.schedule;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class HourHolder {

    /**
     * Wraps hourInitializer; hourInstance below is created when the class initializes.
     */
    public static final LazyValue hourSource = LazyFactory.create(AnnotatedStringSpans.hourInitializer);

    public static final HourEntry hourInstance = new HourEntry();
}
