/*
 * Mutable box around a single untyped value, read and replaced directly.
 */
package app.autofill;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
