/*
 * Wraps a string resource id with value semantics. Equality compares only resourceId, hashCode
 * returns the id unchanged so equal objects hash equally, and toString lets a helper finish the
 * text after the class prefix.
 */
package resource;

import url.UrlBuilder;

public final class StringResource {
    public final int resourceId;

    public StringResource(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StringResource) && this.resourceId == ((StringResource) other).resourceId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.resourceId;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StringResource(resourceId=");
        return UrlBuilder.appendIntAndString(sb, this.resourceId, ")");
    }
}
