package app.insurance;

/**
 * StateKey carrying a single boolean flag, whose superclass always receives 1.
 */
public final class BooleanStateKey extends StateKey {
    public final boolean flag;

    public BooleanStateKey(boolean z5) {
        super(1);
        this.flag = z5;
    }
}
