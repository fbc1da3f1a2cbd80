// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.HitBuilders.HitBuilder):
// the name the release build gave the hit builder base that carries products and a product action.
package tracking;

import java.util.ArrayList;
import java.util.Map;

import app.params.ParamMap;
import app.params.RequestParams;

/** A hit with the products it names (add) and the product action (requestParams) it reports. */
public class BaseEventBuilder extends hits.HitBuilder {
    private final ArrayList<ParamMap> products = new ArrayList<>();
    public RequestParams requestParams;

    public BaseEventBuilder add(ParamMap product) {
        if (product != null) {
            products.add(product);
        }
        return this;
    }

    @Override
    public Map<String, String> build() {
        Map<String, String> hit = super.build();
        if (requestParams != null) {
            for (Object entry : requestParams.params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                hit.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        for (int i = 0; i < products.size(); i++) {
            Map prefixed = products.get(i).withPrefix("&pr" + (i + 1));
            hit.putAll(prefixed);
        }
        return hit;
    }
}
