package app.insurance;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Abstract key that forwards its int unchanged to the w1_2 constructor.
 */
public abstract class SimpleStateKey extends w1_2 {
    public SimpleStateKey(int i5) {
        super(i5);
    }
}
