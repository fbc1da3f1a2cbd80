package ui.carousel;

import F.t0_2;

public abstract class OrientationSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    // Maps enum ordinals to the branch numbers used by switches over t0_2
    static {
        // The array is sized from t0_2.values(), so every ordinal is a valid index; entries left
        // at 0 match no branch.
        int[] mapping = new int[t0_2.values().length];
        // Each try guards against an enum constant that is missing at run time.
        try {
            t0_2 orientation = t0_2.Vertical;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            t0_2 orientation = t0_2.Vertical;
            mapping[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
