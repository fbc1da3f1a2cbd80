package app.schedule;

import binding.ClickableHolder;
import binding.PropertyAccessor;

/**
 * Holds one shared clickable holder over UnitAccessor and one shared ComposerImpl instance.
 */
public abstract class Units {

    public static final ClickableHolder unitRule = new ClickableHolder(new PropertyAccessor(UnitAccessor.INSTANCE), null, 14);
    public static final ComposerImpl unitHolder = new ComposerImpl();

}
