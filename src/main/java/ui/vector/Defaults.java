package ui.vector;

public abstract class Defaults {

    /**
     * Default clip path data for a group.
     */
    public static final kotlin.collections.EmptyList DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = kotlin.collections.EmptyList.INSTANCE;
        int value = E0.u.l;
    }
}
