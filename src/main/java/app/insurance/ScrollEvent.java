/*
 * ViewEvent carrying two ints, an amount and a first payment price, in constructor order.
 */
package app.insurance;

public final class ScrollEvent extends ViewEvent {
    public final int amount;
    public final int firstPaymentPrice;

    public ScrollEvent(int i, int i2) {
        this.amount = i;
        this.firstPaymentPrice = i2;
    }
}
