package app.schedule;

import lazy.LazyFactory;
import lazy.LazyValue;

public abstract class MinuteHolder {

    /**
     * Wraps minuteInitializer; minuteInstance is created when the class initializes.
     */
    public static final LazyValue minuteSource = LazyFactory.create(AnnotatedStringSpans.minuteInitializer);
    public static final MinuteEntry minuteInstance = new MinuteEntry();
}
