/*
 * Builds a switch table indexed by FocusStateValue ordinal that maps ordinals 2, 0, 1 and 3 to
 * cases 1, 2, 3 and 4. Each store is guarded by a NoSuchFieldError catch, and a slot that is never
 * written stays 0.
 */
package app.ui.focus;

public abstract class FocusStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FocusStateValue.values().length];
        try {
            FocusStateValue active = FocusStateValue.Active;
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FocusStateValue active = FocusStateValue.Active;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FocusStateValue active = FocusStateValue.Active;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FocusStateValue active = FocusStateValue.Active;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
