package app.travel.model;

/**
 * Base for prices; subclasses report their total through getTotalPrice.
 */
public abstract class PriceBase {
    public abstract int getTotalPrice();
}
