/*
 * Single-method contract that maps one float to another.
 */
package app.checkout;

public interface FloatTransformation {
    float transform(float value);
}
