/*
 * Abstract description of a field. Its final toString builds text from the name and default value,
 * for example "The field x (default value is 0)".
 */
package binding;

import app.schedule.SchemeHolder;

public abstract class FieldDescriptor
{
    public abstract DelayedAction2 getType();

    public abstract String getName();

    public abstract SchemeHolder getDefaultProvider();

    public abstract Object getDefaultValue();

    @Override
    public final String toString()
    {
        return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
    }

}
