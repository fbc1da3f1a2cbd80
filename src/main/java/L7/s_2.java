package L7;

import java.util.Objects;

/**
 * Kotlin's parameter checks under the shrunk name the decompiled Java calls them by.
 */
public final class s_2 {
    private s_2() {
    }

    /** Throws NullPointerException when the value is null (a non-null parameter got null). */
    public static void d(Object value) {
        Objects.requireNonNull(value);
    }
}
