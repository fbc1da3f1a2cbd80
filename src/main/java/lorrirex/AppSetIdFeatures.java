/*
 * Declares the app_set_id Feature at version 1 and a one-element array holding it.
 */
package lorrirex;

import com.google.android.gms.common.Feature;

public abstract class AppSetIdFeatures {
    public static final Feature APP_SET_ID = new Feature("app_set_id", 1L);
    public static final Feature[] APP_SET_ID_FEATURES = {AppSetIdFeatures.APP_SET_ID};
}
