/*
 * Pairs a DelayedAction2 key with an arbitrary value; both fields are final and set once by the
 * constructor.
 */
package binding;

public final class Binding
{
    public final DelayedAction2 key;

    public final Object value;

    public Binding(DelayedAction2 name, Object value)
    {
        this.key = name;
        this.value = value;
    }
}
