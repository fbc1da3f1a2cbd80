/*
 * Immutable set of six packed color values for a button: background, border and content, each in
 * an enabled and a disabled form. Style objects take a base set and derive variants with copy,
 * which replaces the first five values under a bit mask. Equality compares each value with
 * ColorValue.areEqual, and the hash folds them in declaration order.
 */
package designsystem;

import format.UrlBuilder;
import graphics.ColorValue;
import hashing.LongHashKt;

public final class ButtonColors {
    public final long backgroundColor;
    public final long disabledBackgroundColor;
    public final long borderColor;
    public final long disabledBorderColor;
    public final long contentColor;
    public final long disabledContentColor;

    /**
     * All six parameters are long, so arguments given in the wrong order compile and land silently
     * in the wrong slot.
     */
    public ButtonColors(long backgroundColor, long disabledBackgroundColor, long borderColor, long disabledBorderColor, long contentColor, long disabledContentColor) {
        this.backgroundColor = backgroundColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.borderColor = borderColor;
        this.disabledBorderColor = disabledBorderColor;
        this.contentColor = contentColor;
        this.disabledContentColor = disabledContentColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonColors)) {
            return false;
        }
        ButtonColors other = (ButtonColors) obj;
        // Comparison runs in declaration order and stops at the first differing value.
        if (!ColorValue.areEqual(this.backgroundColor, other.backgroundColor) || !ColorValue.areEqual(this.disabledBackgroundColor, other.disabledBackgroundColor) || !ColorValue.areEqual(this.borderColor, other.borderColor) || !ColorValue.areEqual(this.disabledBorderColor, other.disabledBorderColor) || !ColorValue.areEqual(this.contentColor, other.contentColor) || !ColorValue.areEqual(this.disabledContentColor, other.disabledContentColor)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // The hash starts from the background hash times 31 and folds in the next four values one
        // by one with combineHash and multiplier 31; the disabled content hash is added last. A
        // new field must join both this chain and equals, so that equal objects keep equal hashes.
        return LongHashKt.hash(this.disabledContentColor) + UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(LongHashKt.hash(this.backgroundColor) * 31, 31, this.disabledBackgroundColor), 31, this.borderColor), 31, this.disabledBorderColor), 31, this.contentColor);
    }

    public final String toString() {
        // Each appendColor call writes one value followed by the label of the next field, so
        // values and labels must shift together if the order changes. appendLast writes the final
        // value and the closing parenthesis.
        StringBuilder builder = new StringBuilder("DSButtonColors(backgroundColor=");
        UrlBuilder.appendColor(this.backgroundColor, ", disabledBackgroundColor=", builder);
        UrlBuilder.appendColor(this.disabledBackgroundColor, ", borderColor=", builder);
        UrlBuilder.appendColor(this.borderColor, ", disabledBorderColor=", builder);
        UrlBuilder.appendColor(this.disabledBorderColor, ", contentColor=", builder);
        UrlBuilder.appendColor(this.contentColor, ", disabledContentColor=", builder);
        return UrlBuilder.appendLast(this.disabledContentColor, builder, ')');
    }

    // Each set bit of the mask keeps the source's value instead of the given one; the disabled content color is always kept.
    public static ButtonColors copy(ButtonColors source, long backgroundColor, long disabledBackgroundColor, long borderColor, long disabledBorderColor, long contentColor, int mask) {
        // Example: mask 5 (bits 1 and 4) keeps the source background and border, and takes the
        // given disabled background, disabled border and content.
        long background = (mask & 1) != 0 ? source.backgroundColor : backgroundColor;
        long disabledBackground = (mask & 2) != 0 ? source.disabledBackgroundColor : disabledBackgroundColor;
        long border = (mask & 4) != 0 ? source.borderColor : borderColor;
        long disabledBorder = (mask & 8) != 0 ? source.disabledBorderColor : disabledBorderColor;
        long content = (mask & 16) != 0 ? source.contentColor : contentColor;
        return new ButtonColors(background, disabledBackground, border, disabledBorder, content, source.disabledContentColor);
    }
}
