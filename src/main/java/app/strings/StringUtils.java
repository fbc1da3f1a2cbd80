package app.strings;

import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

/**
 * Small string joins used by the railway checkout and tour pages. A null part is written as
 * "null", as string concatenation does.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String o(String first, String second) {
        return first + second;
    }

    public static StringBuilder builderOf(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder builderWith(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    public static StringBuilder newBuilder(String text, String key) {
        return new StringBuilder().append(text).append(key);
    }

    /** For example ("2 взрослых", 3, ", ", " детей") gives "2 взрослых, 3 детей". */
    public static String appendCount(String label, int count, String separator, String suffix) {
        return label + separator + count + suffix;
    }

    /** The modifier chain that applies first, then second. */
    public static Modifier combine(Modifier first, Modifier second) {
        return new CombinedModifier(first, second);
    }
}
