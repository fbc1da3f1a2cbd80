/*
 * Key whose instances all compare equal: equals accepts any RootKey, hashCode is one fixed
 * constant to match, and toString returns a fixed label.
 */
package app.typekey;

public final class RootKey implements SearchState {

    @Override
    public final int hashCode() {
        return -1466499394;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof RootKey;
    }

    @Override
    public final String toString() {
        return "_root_";
    }
}
