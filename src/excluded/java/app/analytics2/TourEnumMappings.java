/*
 * Holds lookup tables that turn enum ordinals into dense case numbers for switch statements over
 * SearchType, DocumentType and InclusionStatus. Each array is sized to its enum's value count and
 * filled once, when the class loads.
 */
package app.analytics2;

import app.travel.model.SearchType;
import app.model.ext.DocumentType;
import app.model.ext.InclusionStatus;

public abstract class TourEnumMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[SearchType.values().length];
    public static final int[] $EnumSwitchMapping$1 = new int[DocumentType.values().length];
    public static final int[] $EnumSwitchMapping$2 = new int[InclusionStatus.values().length];

    // Array indices are the enum ordinals.
    static {
        // For example, the SearchType constant with ordinal 2 maps to case 1. Any ordinal left
        // unassigned keeps Java's default of 0, which matches no case.
        $EnumSwitchMapping$0[2] = 1;
        $EnumSwitchMapping$0[1] = 2;
        $EnumSwitchMapping$0[3] = 3;
        $EnumSwitchMapping$0[0] = 4;
        $EnumSwitchMapping$1[0] = 1;
        $EnumSwitchMapping$1[1] = 2;
        $EnumSwitchMapping$1[2] = 3;
        $EnumSwitchMapping$1[3] = 4;
        $EnumSwitchMapping$1[4] = 5;
        $EnumSwitchMapping$1[5] = 6;
        $EnumSwitchMapping$2[0] = 1;
        $EnumSwitchMapping$2[1] = 2;
        $EnumSwitchMapping$2[2] = 3;
    }
}
