package app.parsing;

/** The app-wide data cache under the name the reply parsers use; it is the PromotionCache. */
final class AppState {

    private AppState() {
    }

    static PromotionCache getInstance() {
        return PromotionCache.getInstance();
    }
}
