// Stand-in for Google Analytics v4 (play-services-analytics), which can't be had here: the action
// of an ecommerce hit. Only what the program calls.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("&pa", action);
    }

    public ProductAction setCheckoutStep(int step) {
        fields.put("&cos", Integer.toString(step));
        return this;
    }

    public ProductAction setTransactionId(String transactionId) {
        fields.put("&ti", transactionId);
        return this;
    }

    public ProductAction setProductActionList(String listName) {
        fields.put("&pal", listName);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
