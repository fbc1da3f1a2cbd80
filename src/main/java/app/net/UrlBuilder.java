package app.net;

/** Builds the names under which failed requests are reported, e.g. "getTours_500_get". */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String buildErrorName(StringBuilder prefix, int code, String suffix) {
        return prefix.append(code).append(suffix).toString();
    }

    /** The checkout's product requests: the address, then its query tail (e.g. "&type=concierge"). */
    public static String buildUrl(StringBuilder prefix, String url, String tail) {
        return prefix.append(url).append(tail).toString();
    }
}
