package app.analytics;

import cloud.mindbox.mobile_sdk.models.operation.Ids;

/** The ids of a product in a customer-analytics (Mindbox) operation, e.g. {"hotels": hotel id}. */
public final class AnalyticsIds {
    public final Ids ids;

    public AnalyticsIds(Ids ids) {
        this.ids = ids;
    }

    public Ids getIds() {
        return ids;
    }
}
