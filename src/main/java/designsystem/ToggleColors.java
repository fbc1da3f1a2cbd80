/*
 * Immutable set of eleven packed color values for a toggle. It covers the track background for
 * checked or unchecked in enabled and disabled forms, the thumb for checked, unchecked and
 * disabled, and enabled and disabled colors for the label and an info icon. ToggleContentLambda
 * carries an instance into AbstractEncoder.Toggle. Equality, hash and toString follow declaration
 * order.
 */
package designsystem;

import format.UrlBuilder;
import graphics.ColorValue;
import hashing.LongHashKt;

public final class ToggleColors {
    /**
     * Background entries in the order checked, unchecked, disabled checked, disabled unchecked.
     */
    public final long checkedBackgroundColor;
    public final long uncheckedBackgroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledUncheckedBackgroundColor;
    /**
     * The thumb has separate checked and unchecked colors but a single disabled color shared by
     * both states.
     */
    public final long checkedThumbColor;
    public final long uncheckedThumbColor;
    public final long disabledThumbColor;
    /**
     * Label colors differ only by enabled state.
     */
    public final long labelColor;
    public final long disabledLabelColor;
    /**
     * Info icon colors, enabled then disabled.
     */
    public final long infoIconColor;
    public final long disabledInfoIconColor;

    /**
     * Eleven long parameters mean an argument swap compiles silently, so callers must keep this
     * field order.
     */
    public ToggleColors(long checkedBackgroundColor, long uncheckedBackgroundColor, long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor, long checkedThumbColor, long uncheckedThumbColor, long disabledThumbColor, long labelColor, long disabledLabelColor, long infoIconColor, long disabledInfoIconColor) {
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.uncheckedBackgroundColor = uncheckedBackgroundColor;
        this.disabledCheckedBackgroundColor = disabledCheckedBackgroundColor;
        this.disabledUncheckedBackgroundColor = disabledUncheckedBackgroundColor;
        this.checkedThumbColor = checkedThumbColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.disabledThumbColor = disabledThumbColor;
        this.labelColor = labelColor;
        this.disabledLabelColor = disabledLabelColor;
        this.infoIconColor = infoIconColor;
        this.disabledInfoIconColor = disabledInfoIconColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleColors)) {
            return false;
        }
        ToggleColors other = (ToggleColors) obj;
        // Each of the eleven values is compared with ColorValue.areEqual, in order, stopping at
        // the first mismatch.
        if (!ColorValue.areEqual(this.checkedBackgroundColor, other.checkedBackgroundColor) || !ColorValue.areEqual(this.uncheckedBackgroundColor, other.uncheckedBackgroundColor) || !ColorValue.areEqual(this.disabledCheckedBackgroundColor, other.disabledCheckedBackgroundColor) || !ColorValue.areEqual(this.disabledUncheckedBackgroundColor, other.disabledUncheckedBackgroundColor) || !ColorValue.areEqual(this.checkedThumbColor, other.checkedThumbColor) || !ColorValue.areEqual(this.uncheckedThumbColor, other.uncheckedThumbColor) || !ColorValue.areEqual(this.disabledThumbColor, other.disabledThumbColor) || !ColorValue.areEqual(this.labelColor, other.labelColor) || !ColorValue.areEqual(this.disabledLabelColor, other.disabledLabelColor) || !ColorValue.areEqual(this.infoIconColor, other.infoIconColor) || !ColorValue.areEqual(this.disabledInfoIconColor, other.disabledInfoIconColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // The hash begins with the checked background hash times 31, folds the next nine values in
        // order with combineHash and multiplier 31, and finally adds the disabled info icon hash.
        // Keep this list and the equals list containing the same fields.
        return LongHashKt.hash(this.disabledInfoIconColor) + UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(LongHashKt.hash(this.checkedBackgroundColor) * 31, 31, this.uncheckedBackgroundColor), 31, this.disabledCheckedBackgroundColor), 31, this.disabledUncheckedBackgroundColor), 31, this.checkedThumbColor), 31, this.uncheckedThumbColor), 31, this.disabledThumbColor), 31, this.labelColor), 31, this.disabledLabelColor), 31, this.infoIconColor);
    }

    public final String toString() {
        // Starting from the class label and first field name, each appendColor call writes a value
        // and then the label of the following field; appendLast finishes with the disabled info
        // icon value and a closing parenthesis.
        StringBuilder builder = new StringBuilder("DSToggleColors(checkedBackgroundColor=");
        UrlBuilder.appendColor(this.checkedBackgroundColor, ", uncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.uncheckedBackgroundColor, ", disabledCheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedBackgroundColor, ", disabledUncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedBackgroundColor, ", checkedThumbColor=", builder);
        UrlBuilder.appendColor(this.checkedThumbColor, ", uncheckedThumbColor=", builder);
        UrlBuilder.appendColor(this.uncheckedThumbColor, ", disabledThumbColor=", builder);
        UrlBuilder.appendColor(this.disabledThumbColor, ", labelColor=", builder);
        UrlBuilder.appendColor(this.labelColor, ", disabledLabelColor=", builder);
        UrlBuilder.appendColor(this.disabledLabelColor, ", infoIconColor=", builder);
        UrlBuilder.appendColor(this.infoIconColor, ", disabledInfoIconColor=", builder);
        return UrlBuilder.appendLast(this.disabledInfoIconColor, builder, ')');
    }
}
