package app.schedule;

import binding.BoundedField;
import binding.PropertyAccessor;

/**
 * Builds three bounded fields when the class loads, over frame, minute and second accessors,
 * created with the pairs 0 and 18, 0 and 59, and 0 and 59.
 */
public abstract class ValidationRules {

    public static final BoundedField first;
    public static final BoundedField second;
    public static final BoundedField third;

    static {
        // all three fields share one scheme holder
        SchemeHolder schemeHolder = new SchemeHolder();
        // Each field here gets a non-null holder, whereas the TimeUnits fields pass null.
        first = new BoundedField(new PropertyAccessor(Frame.INSTANCE), 0, 18, schemeHolder, 8);
        second = new BoundedField(new PropertyAccessor(MinuteAccessor.INSTANCE), 0, 59, schemeHolder, 8);
        third = new BoundedField(new PropertyAccessor(SecondAccessor.INSTANCE), 0, 59, schemeHolder, 8);
    }

}
