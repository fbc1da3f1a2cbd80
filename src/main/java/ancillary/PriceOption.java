/*
 * Abstract priced entry: inclusion flag, integer price, and access type.
 */
package ancillary;

import app.travel.model.AccessType;

public abstract class PriceOption {

    public abstract boolean isIncludedInPrice();

    public abstract int getPrice();

    public abstract AccessType getPriceType();
}
