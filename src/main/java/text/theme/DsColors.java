/*
 * Holds the thirteen color tokens of one theme as longs and, in the constructor, copies them into
 * a larger set of role names. Value semantics cover only the thirteen tokens: toString prints them
 * in declaration order, equals requires u.c to hold for each pair, and hashCode folds them with
 * multiplier 31. ColorTokens builds the instances. The divider role is read from
 * ColorTokens.gray200 instead of an argument, so every instance gets the same divider.
 */
package text.theme;

import E0.u;

import app.hash.LongHashKt;
import app.util.DataClassHelpers;

public final class DsColors {
    /**
     * brandPrimary is also stored as primary, accent and progressColor; the other tokens fan out
     * the same way in the constructor, and since all fields are final, a role field keeps its
     * source token's value.
     */
    public final long brandPrimary;
    public final long brandSecondary;
    public final long brandTertiary;
    public final long textPrimary;
    public final long textSecondary;
    public final long textTertiary;
    public final long textInverseWhite;
    public final long textInverseBlack;
    public final long backgroundPrimary;
    public final long backgroundSecondary;
    public final long backgroundIllustration;
    public final long backgroundToggleUnchecked;
    public final long textBlueTransparent;

    /**
     * The role names the screens read beside the thirteen tokens. Each repeats one token (divider
     * is a palette shade), so none takes part in toString, equals or hashCode.
     */
    public final long primary;
    public final long accent;
    public final long progressColor;
    public final long secondary;
    public final long link;
    public final long linkText;
    public final long onPrimary;
    public final long onAccent;
    public final long onButton;
    public final long background;
    public final long surface;
    public final long onSurface;
    public final long primaryText;
    public final long textColor;
    public final long content;
    public final long contentColor;
    public final long secondaryText;
    public final long iconColor;
    public final long iconTint;
    public final long color;
    public final long hint;
    public final long hintText;
    public final long muted;
    public final long onSurfaceDisabled;
    public final long outline;
    public final long divider;

    /**
     * Takes the thirteen tokens in declaration order; all are long, so callers that pass them in
     * the wrong order still compile and simply get swapped colors.
     */
    public DsColors(long brandPrimary, long brandSecondary, long brandTertiary, long textPrimary, long textSecondary, long textTertiary, long textInverseWhite, long textInverseBlack, long backgroundPrimary, long backgroundSecondary, long backgroundIllustration, long backgroundToggleUnchecked, long textBlueTransparent) {
        this.brandPrimary = brandPrimary;
        this.brandSecondary = brandSecondary;
        this.brandTertiary = brandTertiary;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textInverseWhite = textInverseWhite;
        this.textInverseBlack = textInverseBlack;
        this.backgroundPrimary = backgroundPrimary;
        this.backgroundSecondary = backgroundSecondary;
        this.backgroundIllustration = backgroundIllustration;
        this.backgroundToggleUnchecked = backgroundToggleUnchecked;
        this.textBlueTransparent = textBlueTransparent;
        this.primary = brandPrimary;
        this.accent = brandPrimary;
        this.progressColor = brandPrimary;
        this.secondary = brandSecondary;
        this.link = brandSecondary;
        this.linkText = brandSecondary;
        this.onPrimary = textInverseWhite;
        this.onAccent = textInverseWhite;
        this.onButton = textInverseWhite;
        this.background = backgroundPrimary;
        this.surface = backgroundPrimary;
        this.onSurface = textPrimary;
        this.primaryText = textPrimary;
        this.textColor = textPrimary;
        this.content = textPrimary;
        this.contentColor = textPrimary;
        this.secondaryText = textSecondary;
        this.iconColor = textSecondary;
        this.iconTint = textSecondary;
        this.color = textSecondary;
        this.hint = textTertiary;
        this.hintText = textTertiary;
        this.muted = textTertiary;
        this.onSurfaceDisabled = textTertiary;
        // outline is the only role taken from backgroundToggleUnchecked.
        this.outline = backgroundToggleUnchecked;
        // divider ignores the arguments and reads the palette's gray200; when this runs inside
        // ColorTokens' static initializer, gray200 has to be assigned already or divider gets 0.
        this.divider = ColorTokens.gray200;
    }

    @Override
    public String toString() {
        // The printed name is "DSColors", not the class name. Each appendColor call gets one field
        // plus the label of the field after it, so labels run one step ahead of values, and
        // finishColor takes the last token and the closing ')'.
        StringBuilder builder = new StringBuilder("DSColors(brandPrimary=");
        DataClassHelpers.appendColor(this.brandPrimary, ", brandSecondary=", builder);
        DataClassHelpers.appendColor(this.brandSecondary, ", brandTertiary=", builder);
        DataClassHelpers.appendColor(this.brandTertiary, ", textPrimary=", builder);
        DataClassHelpers.appendColor(this.textPrimary, ", textSecondary=", builder);
        DataClassHelpers.appendColor(this.textSecondary, ", textTertiary=", builder);
        DataClassHelpers.appendColor(this.textTertiary, ", textInverseWhite=", builder);
        DataClassHelpers.appendColor(this.textInverseWhite, ", textInverseBlack=", builder);
        DataClassHelpers.appendColor(this.textInverseBlack, ", backgroundPrimary=", builder);
        DataClassHelpers.appendColor(this.backgroundPrimary, ", backgroundSecondary=", builder);
        DataClassHelpers.appendColor(this.backgroundSecondary, ", backgroundIllustration=", builder);
        DataClassHelpers.appendColor(this.backgroundIllustration, ", backgroundToggleUnchecked=", builder);
        DataClassHelpers.appendColor(this.backgroundToggleUnchecked, ", textBlueTransparent=", builder);
        return DataClassHelpers.finishColor(this.textBlueTransparent, builder, ')');
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; the instanceof test below also returns false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DsColors)) {
            return false;
        }
        DsColors dsColors = (DsColors) obj;
        // Checks the thirteen tokens in declaration order and stops at the first pair for which
        // u.c fails.
        return u.c(this.brandPrimary, dsColors.brandPrimary) && u.c(this.brandSecondary, dsColors.brandSecondary) && u.c(this.brandTertiary, dsColors.brandTertiary) && u.c(this.textPrimary, dsColors.textPrimary) && u.c(this.textSecondary, dsColors.textSecondary) && u.c(this.textTertiary, dsColors.textTertiary) && u.c(this.textInverseWhite, dsColors.textInverseWhite) && u.c(this.textInverseBlack, dsColors.textInverseBlack) && u.c(this.backgroundPrimary, dsColors.backgroundPrimary) && u.c(this.backgroundSecondary, dsColors.backgroundSecondary) && u.c(this.backgroundIllustration, dsColors.backgroundIllustration) && u.c(this.backgroundToggleUnchecked, dsColors.backgroundToggleUnchecked) && u.c(this.textBlueTransparent, dsColors.textBlueTransparent);
    }

    @Override
    public int hashCode() {
        int i = u.l;
        // Starts from brandPrimary's hash times 31 and feeds each following token through hashLong
        // with 31. textBlueTransparent's hash is added last, so the fields read are the same
        // thirteen that equals checks.
        return LongHashKt.hash(this.textBlueTransparent) + DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(DataClassHelpers.hashLong(LongHashKt.hash(this.brandPrimary) * 31, 31, this.brandSecondary), 31, this.brandTertiary), 31, this.textPrimary), 31, this.textSecondary), 31, this.textTertiary), 31, this.textInverseWhite), 31, this.textInverseBlack), 31, this.backgroundPrimary), 31, this.backgroundSecondary), 31, this.backgroundIllustration), 31, this.backgroundToggleUnchecked);
    }
}
