/*
 * Wraps a drawable resource id as a value object. Two instances are equal when their ids match,
 * the hash is the id itself, and toString hands the class prefix and the id to a shared helper
 * along with the closing parenthesis.
 */
package resource;

import url.UrlBuilder;

public final class ImageResource {
    public final int drawableResId;

    public ImageResource(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ImageResource) && this.drawableResId == ((ImageResource) other).drawableResId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.drawableResId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageResource(drawableResId=");
        return UrlBuilder.appendIntAndString(sb, this.drawableResId, ")");
    }
}
