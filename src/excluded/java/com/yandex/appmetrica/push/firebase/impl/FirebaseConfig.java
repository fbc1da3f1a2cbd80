/*
 * Holds four settings and converts them into an i_2 options object; an empty api key or project id
 * is passed on as null rather than as an empty string.
 */
package com.yandex.appmetrica.push.firebase.impl;

import L7.s_2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ui.helpers.i_2;

import com.yandex.metrica.push.common.utils.CoreUtils;

public class FirebaseConfig {

    private final String apiKey;
    private final String applicationId;
    private final String gcmSenderId;
    private final String projectId;

    public FirebaseConfig(String apiKey, String applicationId, String gcmSenderId, String projectId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
        this.projectId = projectId;
    }

    /**
     * True only when both the application id and the sender id are empty, so a config with just
     * one of them set is neither empty nor valid.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(applicationId) && TextUtils.isEmpty(gcmSenderId);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(applicationId) && !TextUtils.isEmpty(gcmSenderId);
    }

    @NonNull
    public i_2 toFirebaseOptions() {
        String appId = applicationId;
        s_2.e(appId, "ApplicationId must be set.");
        String sender = gcmSenderId;
        String key;
        if (CoreUtils.isNotEmpty(apiKey)) {
            key = apiKey;
            // This check runs only when the api key is non-empty, so a missing key reaches i_2 as
            // null instead of failing here.
            s_2.e(key, "ApiKey must be set.");
        } else {
            key = null;
        }
        String id = CoreUtils.isNotEmpty(projectId) ? projectId : null;

        return new i_2(appId, key, null, null, sender, null, id);
    }
}
