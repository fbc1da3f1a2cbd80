/*
 * Abstract MeasureState subtype that declares no members of its own.
 */
package app.payment2;

public abstract class MeasureBase extends MeasureState {
}
