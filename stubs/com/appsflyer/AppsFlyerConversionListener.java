// Stand-in for the AppsFlyer SDK (com.appsflyer), which can't be had here (no attribution server):
// receives the install's conversion data, or why there is none.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
