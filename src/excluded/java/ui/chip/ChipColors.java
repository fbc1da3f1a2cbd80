/*
 * Holds nine immutable packed color values for a chip, one for each pairing of selected,
 * unselected or disabled state with content, background or border, and gives the object value
 * semantics. equals, hashCode and toString each walk the same nine fields in declaration order,
 * which keeps equal objects hashing alike.
 */
package ui.chip;

import E0.u;

import b4.a_2;


public final class ChipColors {
    /**
     * Colors are raw longs, so the constructor order (content, background, border, each as
     * selected, unselected, disabled) is the only guard: swapping two arguments at a call site
     * still compiles.
     */
    public final long selectedContentColor;
    public final long unselectedContentColor;
    public final long disabledContentColor;

    public final long selectedBackgroundColor;
    public final long unselectedBackgroundColor;
    public final long disabledBackgroundColor;

    public final long selectedBorderColor;
    public final long unselectedBorderColor;
    public final long disabledBorderColor;

    public ChipColors(long selectedContentColor, long unselectedContentColor, long disabledContentColor, long selectedBackgroundColor, long unselectedBackgroundColor, long disabledBackgroundColor, long selectedBorderColor, long unselectedBorderColor, long disabledBorderColor) {
        this.selectedContentColor = selectedContentColor;
        this.unselectedContentColor = unselectedContentColor;
        this.disabledContentColor = disabledContentColor;
        this.selectedBackgroundColor = selectedBackgroundColor;
        this.unselectedBackgroundColor = unselectedBackgroundColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.selectedBorderColor = selectedBorderColor;
        this.unselectedBorderColor = unselectedBorderColor;
        this.disabledBorderColor = disabledBorderColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same-reference check returns before any field is read.
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without reaching the cast.
        if (!(obj instanceof ChipColors)) {
            return false;
        }

        ChipColors that = (ChipColors) obj;
        // Each pair goes through u.c in turn, and the first false result returns at once, so later
        // fields are not compared.
        if (!u.c(this.selectedContentColor, that.selectedContentColor)) {
            return false;
        }
        if (!u.c(this.unselectedContentColor, that.unselectedContentColor)) {
            return false;
        }
        if (!u.c(this.disabledContentColor, that.disabledContentColor)) {
            return false;
        }
        if (!u.c(this.selectedBackgroundColor, that.selectedBackgroundColor)) {
            return false;
        }
        if (!u.c(this.unselectedBackgroundColor, that.unselectedBackgroundColor)) {
            return false;
        }
        if (!u.c(this.disabledBackgroundColor, that.disabledBackgroundColor)) {
            return false;
        }
        if (!u.c(this.selectedBorderColor, that.selectedBorderColor)) {
            return false;
        }
        if (!u.c(this.unselectedBorderColor, that.unselectedBorderColor)) {
            return false;
        }
        return u.c(this.disabledBorderColor, that.disabledBorderColor);
    }

    @Override
    public final int hashCode() {
        int stable = u.l;
        // The hash starts from the first field times 31, each a_2.r call takes the running result,
        // 31 and the next field, and the ninth field's hash is added last without a multiplier.
        int result = Long.hashCode(this.selectedContentColor) * 31;
        result = a_2.r(result, 31, this.unselectedContentColor);
        result = a_2.r(result, 31, this.disabledContentColor);
        result = a_2.r(result, 31, this.selectedBackgroundColor);
        result = a_2.r(result, 31, this.unselectedBackgroundColor);
        result = a_2.r(result, 31, this.disabledBackgroundColor);
        result = a_2.r(result, 31, this.selectedBorderColor);
        result = a_2.r(result, 31, this.unselectedBorderColor);
        return Long.hashCode(this.disabledBorderColor) + result;
    }

    @Override
    public final String toString() {
        // The opening label names the first field, and each a_2.I call pairs a field's value with
        // the label of the following field, so values and labels alternate.
        StringBuilder sb = new StringBuilder();
        sb.append("DSChipColors(selectedContentColor=");
        a_2.I(this.selectedContentColor, ", unselectedContentColor=", sb);
        a_2.I(this.unselectedContentColor, ", disabledContentColor=", sb);
        a_2.I(this.disabledContentColor, ", selectedBackgroundColor=", sb);
        a_2.I(this.selectedBackgroundColor, ", unselectedBackgroundColor=", sb);
        a_2.I(this.unselectedBackgroundColor, ", disabledBackgroundColor=", sb);
        a_2.I(this.disabledBackgroundColor, ", selectedBorderColor=", sb);
        a_2.I(this.selectedBorderColor, ", unselectedBorderColor=", sb);
        a_2.I(this.unselectedBorderColor, ", disabledBorderColor=", sb);
        // The last field goes to a_2.v with the closing parenthesis, and its result is the
        // finished string.
        return a_2.v(this.disabledBorderColor, sb, ')');
    }
}
