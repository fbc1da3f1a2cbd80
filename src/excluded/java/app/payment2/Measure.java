/*
 * MeasureState subtype reached through its shared static INSTANCE field.
 */
package app.payment2;

public final class Measure extends MeasureState {
    public static final Measure INSTANCE = new Measure();
}
