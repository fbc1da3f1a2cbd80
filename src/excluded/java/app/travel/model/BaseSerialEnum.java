package app.travel.model;

public abstract class BaseSerialEnum extends com.google.android.gms.internal.measurement.w1_2 {
    /**
     * Passes the int straight to the superclass constructor and keeps nothing itself.
     */
    public BaseSerialEnum(int i) {
        super(i);
    }
}
