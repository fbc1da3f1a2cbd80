package join;

/**
 * Joins three strings; a null part is written as "null".
 */
public final class Joiner {

    private Joiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
