/*
 * Abstract base of Collapsed and Hidden, extending BoolHolder unchanged.
 */
package app.payment2;

public abstract class VisibleBase extends BoolHolder {
}
