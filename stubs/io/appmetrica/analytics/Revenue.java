// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// a purchase to report.
package io.appmetrica.analytics;

import java.util.Currency;

/**
 * Keeps its values in private fields and has no receipt, unlike AppMetrica's Revenue, which
 * exposes price, currency, quantity, product id, payload and receipt as public final fields.
 */
public final class Revenue {
    private final long priceMicros;
    private final Currency currency;
    private final String productID;
    private final Integer quantity;
    private final String payload;

    private Revenue(Builder builder) {
        priceMicros = builder.priceMicros;
        currency = builder.currency;
        productID = builder.productID;
        quantity = builder.quantity;
        payload = builder.payload;
    }

    public static Builder newBuilder(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    @Override
    public String toString() {
        return priceMicros + " " + currency + " product=" + productID + " quantity=" + quantity + " payload=" + payload;
    }

    public static final class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID;
        private Integer quantity;
        private String payload;

        private Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
