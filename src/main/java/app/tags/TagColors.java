/*
 * Value holder for three packed color longs: background, icon and text. Equality applies u.c to
 * each pair, the hash mixes all three, and toString lists them.
 */
package app.tags;

import E0.u;
import format.UrlBuilder;

public final class TagColors {
    public final long backgroundColor;
    public final long iconColor;
    public final long textColor;
    
    public TagColors(final long backgroundColor, final long iconColor, final long textColor) {
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || (o instanceof TagColors && u.c(this.backgroundColor, ((TagColors)o).backgroundColor) && u.c(this.iconColor, ((TagColors)o).iconColor) && u.c(this.textColor, ((TagColors)o).textColor));
    }
    
    @Override
    public int hashCode() {
        int ignored = u.l;
        // The background hash times 31 is mixed with the icon color by UrlBuilder.mixHash. The
        // text color's hash is added last.
        return Long.hashCode(this.textColor) + UrlBuilder.mixHash(Long.hashCode(this.backgroundColor) * 31, 31, this.iconColor);
    }
    
    @Override
    public String toString() {
        // Each appendColor call writes one color and then the label of the next field. The text
        // color is written last and followed by ')'.
        final StringBuilder sb = new StringBuilder("DSTagColors(backgroundColor=");
        UrlBuilder.appendColor(this.backgroundColor, ", iconColor=", sb);
        UrlBuilder.appendColor(this.iconColor, ", textColor=", sb);
        return UrlBuilder.appendColorAndClose(this.textColor, sb, ')');
    }
}
