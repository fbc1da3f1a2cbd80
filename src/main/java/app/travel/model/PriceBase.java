/*
 * Abstract price type extending PriceTotal; every subclass must supply an int total.
 */
package app.travel.model;

public abstract class PriceBase extends PriceTotal {
    public abstract int getTotalPrice();
}
