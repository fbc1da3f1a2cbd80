/*
 * Abstract fee base that forwards its int argument unchanged to its superclass constructor.
 */
package app.travel.model;

public abstract class FeeBase extends com.google.android.gms.internal.measurement.w1_2 {
    public FeeBase(int ordinal) {
        super(ordinal);
    }
}
