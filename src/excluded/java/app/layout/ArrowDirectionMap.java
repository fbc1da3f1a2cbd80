/*
 * Builds a table from ArrowDirection ordinals to the labels 1 through 4, once, when the class
 * loads.
 */
package app.layout;

import app.direction.ArrowDirection;

public abstract class ArrowDirectionMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized to the number of ArrowDirection constants, and any slot past index 3
        // stays 0.
        int[] mapping = new int[ArrowDirection.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
