package app.analytics;

import app.analytics.product.AnalyticsEvent;

/** A viewed product in a customer-analytics (Mindbox) operation: its ids and its custom fields. */
public final class AnalyticsProduct {
    public final AnalyticsIds ids;
    public final AnalyticsEvent product;

    public AnalyticsProduct(AnalyticsIds ids, AnalyticsEvent product) {
        this.ids = ids;
        this.product = product;
    }

    public AnalyticsIds getIds() {
        return ids;
    }

    public AnalyticsEvent getProduct() {
        return product;
    }
}
