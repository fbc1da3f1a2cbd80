/*
 * Numeric value that adds an exact long conversion and a sign test.
 */
package value;

public interface IntegerValue extends NumericValue, TypedValue {
    long longValueExact();
    boolean isNegative();
}
