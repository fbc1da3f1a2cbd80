/*
 * Immutable ContentShell holding one title string set at construction.
 */
package app.coupon;

public final class TitleShell extends ContentShell {
    public final String title;

    public TitleShell(String title) {
        this.title = title;
    }
}
