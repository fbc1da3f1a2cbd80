package comparison;

/**
 * Kotlin's null-safe comparison under the name the decompiled comparators call it by.
 */
public final class Numbers {
    private Numbers() {
    }

    /** Compares two values, a null one first (Kotlin's compareValues). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
