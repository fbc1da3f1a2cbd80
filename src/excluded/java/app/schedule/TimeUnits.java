package app.schedule;

import binding.BoundedField;
import binding.ClickableHolder;
import binding.PropertyAccessor;

/**
 * Shared binding fields built when the class loads: one clickable holder over an editor accessor,
 * and three BoundedField values created with the pairs 1 and 12, 1 and 31, and 1 and 7.
 */
public abstract class TimeUnits {

    public static final ClickableHolder unitsA = new ClickableHolder(new PropertyAccessor(EditorActionListener.INSTANCE), null, 14);
    /**
     * Unlike the fields in ValidationRules, these pass null in the SchemeHolder position.
     */
    public static final BoundedField unitsB = new BoundedField(new PropertyAccessor(GlobalLayoutListener.INSTANCE), 1, 12, null, 56);
    public static final BoundedField unitsC = new BoundedField(new PropertyAccessor(AuthFeatureImpl.INSTANCE), 1, 31, null, 56);
    public static final BoundedField unitsD = new BoundedField(new PropertyAccessor(AnnotationKind.INSTANCE), 1, 7, null, 56);

}
