/*
 * Same pattern as JvmTarget: equality by type only, a fixed hash and a toString of "Native".
 */
package http.values;

import app.util6.AppUtils;

public final class NativeTarget extends AppUtils {

    public static final NativeTarget INSTANCE = new NativeTarget();

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : obj instanceof NativeTarget;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with type-based equals across instances.
        return -1059277600;
    }

    @Override
    public final String toString() {
        return "Native";
    }
}
