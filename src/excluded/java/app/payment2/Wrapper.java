/*
 * Route leg that keeps one Coupon, given at construction, as source.
 */
package app.payment2;

import app.travel.model.Coupon;

public final class Wrapper extends RouteLeg {
    public final Coupon source;

    public Wrapper(Coupon source) {
        this.source = source;
    }
}
