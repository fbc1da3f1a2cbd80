package app.schedule;

import binding.PropertyAccessor;

/**
 * Each holder instance wraps the SchemeAccessor singleton in its own PropertyAccessor.
 */
public final class SchemeHolder {

    public final PropertyAccessor scheme = new PropertyAccessor(SchemeAccessor.INSTANCE);
}
