/*
 * Base for sources that supply the four settings a FirebaseConfig needs. Subclasses implement the
 * four getters, and buildConfig gathers their values into one config in the constructor's order:
 * api key, application id, sender id, project id.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yandex.metrica.push.common.utils.CoreUtils;

abstract class FirebaseConfigSource {
    @NonNull
    private final Context context;
    @NonNull
    private final String appName;

    public FirebaseConfigSource(@NonNull Context context, @NonNull String appName) {
        this.context = context;
        this.appName = appName;
    }

    // Reads a meta-data value stored as "number:<value>" and returns the value part
    public String getNumberMetaData(@NonNull Context ctx, @NonNull String key) {
        String value = CoreUtils.getStringFromMetaData(ctx, key);
        if (!TextUtils.isEmpty(value)) {
            // A null or empty meta-data value already gave null above; split drops trailing empty
            // pieces, so "number:42" yields "42", while "number:" (one piece), "number:1:2" (three
            // pieces) and "text:42" all return null.
            String[] parts = value.split(":");
            if (parts.length == 2 && parts[0].equals("number")) {
                return parts[1];
            }
        }

        return null;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public String getAppName() {
        return appName;
    }

    @NonNull
    public FirebaseConfig buildConfig() {
        return new FirebaseConfig(getApiKey(),
                getApplicationId(),
                getGcmSenderId(),
                getProjectId());
    }

    public abstract String getApiKey();

    public abstract String getApplicationId();

    public abstract String getProjectId();

    public abstract String getGcmSenderId();
}
