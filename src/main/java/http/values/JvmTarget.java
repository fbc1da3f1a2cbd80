/*
 * Singleton whose equality depends only on type: any JvmTarget equals another, and toString gives
 * "Jvm".
 */
package http.values;

import app.util6.AppUtils;

public final class JvmTarget extends AppUtils {

    public static final JvmTarget INSTANCE = new JvmTarget();

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : obj instanceof JvmTarget;
    }

    @Override
    public final int hashCode() {
        // A fixed hash, so all JvmTarget instances hash alike, as type-based equals requires.
        return 1051825272;
    }

    @Override
    public final String toString() {
        return "Jvm";
    }
}
