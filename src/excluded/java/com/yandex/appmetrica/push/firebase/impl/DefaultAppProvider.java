/*
 * Supplies the app instance registered under the name "[DEFAULT]", with its options read from a
 * DefaultFirebaseConfig unless another config source is passed in.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ui.helpers.g_2;
import app.ui.helpers.i_2;

public class DefaultAppProvider extends FirebaseAppProvider {

    public DefaultAppProvider(@NonNull Context context) {
        this(context, new DefaultFirebaseConfig(context));
    }

    public DefaultAppProvider(@NonNull Context context, @NonNull FirebaseConfigSource firebaseConfig) {
        super(context, firebaseConfig);
    }

    @NonNull
    @Override
    public g_2 initializeApp(@NonNull i_2 options) {
        // Any Throwable from g_2.h is swallowed and g_2.d() is returned instead, so a failure
        // there does not reach the caller.
        try {
            return g_2.h(getContext(), options, "[DEFAULT]");
        } catch (Throwable ignored) {
            return g_2.d();
        }
    }
}
