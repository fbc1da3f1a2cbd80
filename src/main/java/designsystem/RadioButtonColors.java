/*
 * Immutable set of fourteen packed color values for a radio-style control, with the same layout as
 * the checkbox set except that the inner mark is stored as point colors. In this document
 * ComponentLambda hands an instance to AbstractUntypedDecoder.ThemedChip in its code 1 branch.
 * Equality, hash and toString each run over the fields in declaration order, so a new or moved
 * field has to be reflected in all three.
 */
package designsystem;

import format.UrlBuilder;
import graphics.ColorValue;
import hashing.LongHashKt;

public final class RadioButtonColors {
    /**
     * Background entries: checked and unchecked, then their disabled forms in the same order.
     */
    public final long checkedBackgroundColor;
    public final long uncheckedBackgroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledUncheckedBackgroundColor;
    /**
     * Border entries, in the same checked, unchecked, disabled checked, disabled unchecked order.
     */
    public final long checkedBorderColor;
    public final long uncheckedBorderColor;
    public final long disabledCheckedBorderColor;
    public final long disabledUncheckedBorderColor;
    /**
     * Point entries for the inner mark, again in the four-way order.
     */
    public final long checkedPointColor;
    public final long uncheckedPointColor;
    public final long disabledCheckedPointColor;
    public final long disabledUncheckedPointColor;
    /**
     * The label has only an enabled and a disabled color; the checked state does not affect it.
     */
    public final long labelColor;
    public final long disabledLabelColor;

    /**
     * All fourteen parameters are long, so the compiler cannot catch arguments passed in the wrong
     * order; callers must match the field order.
     */
    public RadioButtonColors(long checkedBackgroundColor, long uncheckedBackgroundColor, long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor, long checkedBorderColor, long uncheckedBorderColor, long disabledCheckedBorderColor, long disabledUncheckedBorderColor, long checkedPointColor, long uncheckedPointColor, long disabledCheckedPointColor, long disabledUncheckedPointColor, long labelColor, long disabledLabelColor) {
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.uncheckedBackgroundColor = uncheckedBackgroundColor;
        this.disabledCheckedBackgroundColor = disabledCheckedBackgroundColor;
        this.disabledUncheckedBackgroundColor = disabledUncheckedBackgroundColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.disabledCheckedBorderColor = disabledCheckedBorderColor;
        this.disabledUncheckedBorderColor = disabledUncheckedBorderColor;
        this.checkedPointColor = checkedPointColor;
        this.uncheckedPointColor = uncheckedPointColor;
        this.disabledCheckedPointColor = disabledCheckedPointColor;
        this.disabledUncheckedPointColor = disabledUncheckedPointColor;
        this.labelColor = labelColor;
        this.disabledLabelColor = disabledLabelColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonColors)) {
            return false;
        }
        RadioButtonColors other = (RadioButtonColors) obj;
        // Fields are compared with ColorValue.areEqual from first to last, and the method returns
        // false as soon as one differs.
        if (!ColorValue.areEqual(this.checkedBackgroundColor, other.checkedBackgroundColor) || !ColorValue.areEqual(this.uncheckedBackgroundColor, other.uncheckedBackgroundColor) || !ColorValue.areEqual(this.disabledCheckedBackgroundColor, other.disabledCheckedBackgroundColor) || !ColorValue.areEqual(this.disabledUncheckedBackgroundColor, other.disabledUncheckedBackgroundColor) || !ColorValue.areEqual(this.checkedBorderColor, other.checkedBorderColor) || !ColorValue.areEqual(this.uncheckedBorderColor, other.uncheckedBorderColor) || !ColorValue.areEqual(this.disabledCheckedBorderColor, other.disabledCheckedBorderColor) || !ColorValue.areEqual(this.disabledUncheckedBorderColor, other.disabledUncheckedBorderColor) || !ColorValue.areEqual(this.checkedPointColor, other.checkedPointColor) || !ColorValue.areEqual(this.uncheckedPointColor, other.uncheckedPointColor) || !ColorValue.areEqual(this.disabledCheckedPointColor, other.disabledCheckedPointColor) || !ColorValue.areEqual(this.disabledUncheckedPointColor, other.disabledUncheckedPointColor) || !ColorValue.areEqual(this.labelColor, other.labelColor) || !ColorValue.areEqual(this.disabledLabelColor, other.disabledLabelColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // The hash multiplies the checked background hash by 31, folds in the following twelve
        // values with combineHash and multiplier 31, then adds the disabled label hash. Any field
        // added to equals should also be folded in here, otherwise objects that differ only in
        // that field collide but stay correct; the reverse breaks hash lookups.
        return LongHashKt.hash(this.disabledLabelColor) + UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(LongHashKt.hash(this.checkedBackgroundColor) * 31, 31, this.uncheckedBackgroundColor), 31, this.disabledCheckedBackgroundColor), 31, this.disabledUncheckedBackgroundColor), 31, this.checkedBorderColor), 31, this.uncheckedBorderColor), 31, this.disabledCheckedBorderColor), 31, this.disabledUncheckedBorderColor), 31, this.checkedPointColor), 31, this.uncheckedPointColor), 31, this.disabledCheckedPointColor), 31, this.disabledUncheckedPointColor), 31, this.labelColor);
    }

    public final String toString() {
        // The text begins with the class label and the first field name. Every appendColor call
        // appends one value followed by the next field's label, and appendLast appends the last
        // value and a closing parenthesis; so reordering fields means moving labels one call
        // earlier or later.
        StringBuilder builder = new StringBuilder("DSRadioButtonColors(checkedBackgroundColor=");
        UrlBuilder.appendColor(this.checkedBackgroundColor, ", uncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.uncheckedBackgroundColor, ", disabledCheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedBackgroundColor, ", disabledUncheckedBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedBackgroundColor, ", checkedBorderColor=", builder);
        UrlBuilder.appendColor(this.checkedBorderColor, ", uncheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.uncheckedBorderColor, ", disabledCheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedBorderColor, ", disabledUncheckedBorderColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedBorderColor, ", checkedPointColor=", builder);
        UrlBuilder.appendColor(this.checkedPointColor, ", uncheckedPointColor=", builder);
        UrlBuilder.appendColor(this.uncheckedPointColor, ", disabledCheckedPointColor=", builder);
        UrlBuilder.appendColor(this.disabledCheckedPointColor, ", disabledUncheckedPointColor=", builder);
        UrlBuilder.appendColor(this.disabledUncheckedPointColor, ", labelColor=", builder);
        UrlBuilder.appendColor(this.labelColor, ", disabledLabelColor=", builder);
        return UrlBuilder.appendLast(this.disabledLabelColor, builder, ')');
    }
}
