package app.insurance;

import com.google.android.gms.internal.measurement.w1_2;

/**
 * Abstract key that forwards its int unchanged to the w1_2 constructor, just as SimpleStateKey
 * does.
 */
public abstract class StateKey extends w1_2 {
    public StateKey(int i5) {
        super(i5);
    }
}
