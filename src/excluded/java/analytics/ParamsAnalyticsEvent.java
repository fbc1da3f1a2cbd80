/*
 * Builds an analytics event whose parameters always come from SessionViewModel.emptyMap(), passing
 * its only string argument straight to BaseAnalyticsEvent.
 */
package analytics;

import com.vk.push.common.analytics.BaseAnalyticsEvent;

import java.util.Map;

import util.SessionViewModel;

public final class ParamsAnalyticsEvent extends BaseAnalyticsEvent {
    @Override // com.vk.push.common.analytics.BaseAnalyticsEvent
    public final Map getParams() {
        return SessionViewModel.emptyMap();
    }

    public ParamsAnalyticsEvent(String str) {
        super(str);
    }
}
