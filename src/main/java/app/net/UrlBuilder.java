package app.net;

/** Builds the names under which failed requests are reported, e.g. "getTours_500_get". */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String buildErrorName(StringBuilder prefix, int code, String suffix) {
        return prefix.append(code).append(suffix).toString();
    }
}
