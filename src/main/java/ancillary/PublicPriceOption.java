/*
 * Immutable public-access price entry whose price type is always Public. It carries a price and
 * two flags. equals and hashCode use those same three fields, so equal entries always hash alike.
 * The enabled flag has no accessor in PriceOption and is reached only through the public field.
 */
package ancillary;

import app.travel.model.AccessType;
import app.util.UrlBuilder;

public final class PublicPriceOption extends PriceOption {

    public final boolean enabled;
    public final int price;
    public final AccessType priceType = AccessType.Public;
    public final boolean includedInPrice;

    public PublicPriceOption(int price, boolean isIncludedInPrice, boolean enabled) {
        this.price = price;
        this.includedInPrice = isIncludedInPrice;
        this.enabled = enabled;
    }

    @Override
    public final boolean isIncludedInPrice() {
        return this.includedInPrice;
    }

    @Override
    public final int getPrice() {
        return this.price;
    }

    @Override
    public final AccessType getPriceType() {
        return this.priceType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicPriceOption)) {
            return false;
        }
        PublicPriceOption option = (PublicPriceOption) other;
        if (this.price != option.price) {
            return false;
        }
        if (this.includedInPrice != option.includedInPrice) {
            return false;
        }
        return this.enabled == option.enabled;
    }

    @Override
    public final int hashCode() {
        // For price 100, includedInPrice true and enabled false: (100 * 31 + 1231) * 31 + 1237 =
        // 135498.
        return ((this.price * 31 + (this.includedInPrice ? 1231 : 1237)) * 31) + (this.enabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Public(price=");
        sb.append(this.price);
        sb.append(", includedInPrice=");
        sb.append(this.includedInPrice);
        sb.append(", enabled=");
        // The helper receives the enabled flag and ')' to finish the text begun above.
        return UrlBuilder.appendBooleanAndChar(sb, this.enabled, ')');
    }
}
