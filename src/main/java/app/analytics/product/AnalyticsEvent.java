package app.analytics.product;

import cloud.mindbox.mobile_sdk.models.operation.CustomFields;

/**
 * What a viewed product carries besides its ids in a customer-analytics (Mindbox) operation: its custom fields
 * (the hotel page fills the search's dates, nights, travellers, resort and filters).
 */
public final class AnalyticsEvent {
    public final CustomFields customFields;

    public AnalyticsEvent(CustomFields customFields) {
        this.customFields = customFields;
    }

    public CustomFields getCustomFields() {
        return customFields;
    }
}
