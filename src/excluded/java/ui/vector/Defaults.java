package ui.vector;

public abstract class Defaults {

    /**
     * Default clip path data for a group.
     */
    public static final lc.D_2 DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = lc.D_2.a;
        int value = E0.u.l;
    }
}
