package app.common.builders;

/**
 * Starts a builder with five parts in order.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static StringBuilder joinParts(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
