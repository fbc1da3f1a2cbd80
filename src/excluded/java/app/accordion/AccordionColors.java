/*
 * Holds an accordion's five packed long colors and picks the background that matches its expanded
 * flag during composition. backgroundColor asks the ComposerImpl whether the flag or either
 * background color changed, and builds a new state holder only in that case. Otherwise it reuses
 * the value the composer already remembers. equals, hashCode and toString all cover the same five
 * colors.
 */
package app.accordion;

import app.common.builders.UiHelpers;
import app.tasks2.ClickableHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import graphics.ColorUtils;

import hashing.LongHashKt;

import util.UrlBuilder;

public final class AccordionColors {
    public final long closedBackgroundColor;
    public final long expandedBackgroundColor;
    public final long chevronColor;
    public final long subtitleColor;
    public final long titleColor;

    /**
     * The parameters come in a different order from the field declarations: both backgrounds
     * first, then title, subtitle and chevron.
     */
    public AccordionColors(long closedBackgroundColor, long expandedBackgroundColor, long titleColor, long subtitleColor, long chevronColor) {
        this.closedBackgroundColor = closedBackgroundColor;
        this.expandedBackgroundColor = expandedBackgroundColor;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.chevronColor = chevronColor;
    }

    public final MutableState backgroundColor(boolean expanded, Composer composer, int i) {
        // The bits in i & 14 say whether the caller already knows that expanded changed. With i &
        // 14 == 0, 6 ^ 0 = 6 > 4, so the composer is asked. With 4, 6 ^ 4 = 2 skips that check,
        // and i & 6 == 4 counts it as changed. With 2, both tests fail and it counts as unchanged.
        boolean changedExpanded = (((6 ^ (i & 14)) > 4 && ((ComposerImpl) composer).changed(expanded)) || (i & 6) == 4);
        ComposerImpl impl = (ComposerImpl) composer;
        long expandedColor = this.expandedBackgroundColor;
        // The two color checks always go to the composer, and each one records its value in the
        // composer as it goes.
        boolean changedExpandedColor = changedExpanded | impl.changed(expandedColor);
        long closedColor = this.closedBackgroundColor;
        boolean changedClosed = changedExpandedColor | impl.changed(closedColor);
        Object value = impl.rememberedValue();
        // EMPTY marks a slot with nothing stored. So the first composition, and any changed input,
        // go through rememberLongState with the closed or expanded color. Otherwise the stored
        // object is cast and returned.
        return (MutableState) (changedClosed || value == ClickableHolder.EMPTY ? UiHelpers.rememberLongState(!expanded ? closedColor : expandedColor, impl) : value);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccordionColors)) {
            return false;
        }
        AccordionColors other = (AccordionColors) o;
        long closedColor = other.closedBackgroundColor;
        // The five colors are compared with ColorUtils.sameColor in field order, and the method
        // stops at the first mismatch.
        if (!ColorUtils.sameColor(this.closedBackgroundColor, closedColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.expandedBackgroundColor, other.expandedBackgroundColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.titleColor, other.titleColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.subtitleColor, other.subtitleColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.chevronColor, other.chevronColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorHashBase = ColorUtils.hashBase;
        // The closed-background hash is multiplied by 31. Then each combineHash call gets the
        // running value, 31 and the next color. The chevron hash is added last without a
        // multiplier.
        int hash = UrlBuilder.combineHash(UrlBuilder.combineHash(UrlBuilder.combineHash(LongHashKt.hash(this.closedBackgroundColor) * 31, 31, this.expandedBackgroundColor), 31, this.titleColor), 31, this.subtitleColor);
        return LongHashKt.hash(this.chevronColor) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DSAccordionColors(closedBackgroundColor=");
        // Each appendLong call gets a color and the label that comes after it. The final call
        // closes the text with ')'.
        UrlBuilder.appendLong(this.closedBackgroundColor, ", expandedBackgroundColor=", builder);
        UrlBuilder.appendLong(this.expandedBackgroundColor, ", titleColor=", builder);
        UrlBuilder.appendLong(this.titleColor, ", subtitle=", builder);
        UrlBuilder.appendLong(this.subtitleColor, ", chevronColor=", builder);
        return UrlBuilder.appendLastLong(this.chevronColor, builder, ')');
    }
}
