/*
 * Immutable set of fourteen packed color values for a checkbox-style control. Background, border
 * and checkmark each have four entries (checked or unchecked, crossed with enabled or disabled),
 * and the label has an enabled and a disabled entry. In this document ComponentLambda passes an
 * instance as the colors of an AppUtils.SelectableItem call. Equality, hashing and toString all
 * walk the fields in declaration order, so all three must be kept in step when a field is added or
 * moved.
 */
package designsystem;

import format.UrlBuilder;
import graphics.ColorValue;
import hashing.LongHashKt;

public final class CheckboxColors {
    /**
     * Background entries come in the order checked, unchecked, disabled checked, disabled
     * unchecked.
     */
    public final long checkedBackgroundColor;
    public final long uncheckedBackgroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledUncheckedBackgroundColor;
    /**
     * Border entries follow the same four-way order as the backgrounds.
     */
    public final long checkedBorderColor;
    public final long uncheckedBorderColor;
    public final long disabledCheckedBorderColor;
    public final long disabledUncheckedBorderColor;
    /**
     * Checkmark entries, again in the order checked, unchecked, disabled checked, disabled
     * unchecked.
     */
    public final long checkedCheckmarkColor;
    public final long uncheckedCheckmarkColor;
    public final long disabledCheckedCheckmarkColor;
    public final long disabledUncheckedCheckmarkColor;
    /**
     * Label colors depend only on the enabled state, not on the checked state.
     */
    public final long labelColor;
    public final long disabledLabelColor;

    /**
     * Fourteen long parameters in a row mean a swapped pair compiles without complaint, so callers
     * must follow the field order above exactly.
     */
    public CheckboxColors(long checkedBackgroundColor, long uncheckedBackgroundColor, long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor, long checkedBorderColor, long uncheckedBorderColor, long disabledCheckedBorderColor, long disabledUncheckedBorderColor, long checkedCheckmarkColor, long uncheckedCheckmarkColor, long disabledCheckedCheckmarkColor, long disabledUncheckedCheckmarkColor, long labelColor, long disabledLabelColor) {
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.uncheckedBackgroundColor = uncheckedBackgroundColor;
        this.disabledCheckedBackgroundColor = disabledCheckedBackgroundColor;
        this.disabledUncheckedBackgroundColor = disabledUncheckedBackgroundColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.disabledCheckedBorderColor = disabledCheckedBorderColor;
        this.disabledUncheckedBorderColor = disabledUncheckedBorderColor;
        this.checkedCheckmarkColor = checkedCheckmarkColor;
        this.uncheckedCheckmarkColor = uncheckedCheckmarkColor;
        this.disabledCheckedCheckmarkColor = disabledCheckedCheckmarkColor;
        this.disabledUncheckedCheckmarkColor = disabledUncheckedCheckmarkColor;
        this.labelColor = labelColor;
        this.disabledLabelColor = disabledLabelColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxColors)) {
            return false;
        }
        CheckboxColors other = (CheckboxColors) obj;
        // Each field is compared with ColorValue.areEqual in declaration order, and the first
        // mismatch returns false without checking the rest.
        if (!ColorValue.areEqual(this.checkedBackgroundColor, other.checkedBackgroundColor) || !ColorValue.areEqual(this.uncheckedBackgroundColor, other.uncheckedBackgroundColor) || !ColorValue.areEqual(this.disabledCheckedBackgroundColor, other.disabledCheckedBackgroundColor) || !ColorValue.areEqual(this.disabledUncheckedBackgroundColor, other.disabledUncheckedBackgroundColor) || !ColorValue.areEqual(this.checkedBorderColor, other.checkedBorderColor) || !ColorValue.areEqual(this.uncheckedBorderColor, other.uncheckedBorderColor) || !ColorValue.areEqual(this.disabledCheckedBorderColor, other.disabledCheckedBorderColor) || !ColorValue.areEqual(this.disabledUncheckedBorderColor, other.disabledUncheckedBorderColor) || !ColorValue.areEqual(this.checkedCheckmarkColor, other.checkedCheckmarkColor) || !ColorValue.areEqual(this.uncheckedCheckmarkColor, other.uncheckedCheckmarkColor) || !ColorValue.areEqual(this.disabledCheckedCheckmarkColor, other.disabledCheckedCheckmarkColor) || !ColorValue.areEqual(this.disabledUncheckedCheckmarkColor, other.disabledUncheckedCheckmarkColor) || !ColorValue.areEqual(this.labelColor, other.labelColor) || !ColorValue.areEqual(this.disabledLabelColor, other.disabledLabelColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // The hash starts from the checked background hash times 31, folds in the next twelve
        // values one by one with combineHash and multiplier 31, and adds the disabled label hash
        // last. A field compared in equals but left out here still gives consistent hashes, but a
        // field hashed here and left out of equals would break hash-based collections.
        return LongHashKt.hash(this.disabledLabelColor) + UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(LongHashKt.hash(this.checkedBackgroundColor) * 31, 31, this.uncheckedBackgroundColor), 31, this.disabledCheckedBackgroundColor), 31, this.disabledUncheckedBackgroundColor), 31, this.checkedBorderColor), 31, this.uncheckedBorderColor), 31, this.disabledCheckedBorderColor), 31, this.disabledUncheckedBorderColor), 31, this.checkedCheckmarkColor), 31, this.uncheckedCheckmarkColor), 31, this.disabledCheckedCheckmarkColor), 31, this.disabledUncheckedCheckmarkColor), 31, this.labelColor);
    }

    public final String toString() {
        // The builder opens with the class label and the first field name. Each appendColor writes
        // a value and then the next field's label, and appendLast writes the last value and the
        // closing parenthesis; for example, the label passed with uncheckedBackgroundColor belongs
        // to disabledCheckedBackgroundColor.
        StringBuilder builder = new StringBuilder("DSCheckboxColors(checkedBackgroundColor=");
        UrlBuilder.appendColor(this.checkedBackgroundColor, ", uncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.uncheckedBackgroundColor, ", disabledCheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedBackgroundColor, ", disabledUncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedBackgroundColor, ", checkedBorderColor=", builder);
        UrlBuilder.appendColor(this.checkedBorderColor, ", uncheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.uncheckedBorderColor, ", disabledCheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedBorderColor, ", disabledUncheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedBorderColor, ", checkedCheckmarkColor=", builder);
        UrlBuilder.appendColor(this.checkedCheckmarkColor, ", uncheckedCheckmarkColor=", builder);
        UrlBuilder.appendColor(this.uncheckedCheckmarkColor, ", disabledCheckedCheckmarkColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedCheckmarkColor, ", disabledUncheckedCheckmarkColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedCheckmarkColor, ", labelColor=", builder);
        UrlBuilder.appendColor(this.labelColor, ", disabledLabelColor=", builder);
        return UrlBuilder.appendLast(this.disabledLabelColor, builder, ')');
    }
}
