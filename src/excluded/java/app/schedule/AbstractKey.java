/*
 * A letter-and-number key that can also bind a RangeHandler listener.
 */
package app.schedule;

public abstract class AbstractKey extends CharIntKey {
    public abstract void bindKey(RangeHandler listener);
}
