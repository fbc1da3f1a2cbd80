/*
 * Immutable ContentShell holding a Coupon reference plus count and index integers, all set once in
 * the constructor.
 */
package app.coupon;

import app.travel.model.Coupon;

public final class ScreenShell extends ContentShell {
    public final Coupon reference;
    public final int count;
    public final int index;

    public ScreenShell(Coupon reference, int count, int index) {
        this.reference = reference;
        this.count = count;
        this.index = index;
    }
}
