/*
 * Supplies the app instance named "METRICA_PUSH", built by default from a MetricaFirebaseConfig.
 * If g_2.h throws, it looks the name up in g_2.l instead, and throws IllegalStateException when
 * nothing is registered under it.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import L9.e_2;

import app.ui.helpers.g_2;
import app.ui.helpers.i_2;

import java.util.ArrayList;

public class MetricaPushAppProvider extends FirebaseAppProvider {

    public MetricaPushAppProvider(@NonNull Context context) {
        this(context, new MetricaFirebaseConfig(context));
    }

    public MetricaPushAppProvider(@NonNull Context context, @NonNull FirebaseConfigSource firebaseConfig) {
        super(context, firebaseConfig);
    }

    @NonNull
    @Override
    public g_2 initializeApp(@NonNull i_2 options) {
        try {
            return g_2.h(getContext(), options, "METRICA_PUSH");
        } catch (Throwable ignored) {
            // Initialization failed: fall back to an app already registered under this name
            g_2 app;
            // The lookup, the error path and the call through app.h all happen while one lock on
            // g_2.k is held.
            synchronized (g_2.k) {
                app = (g_2) g_2.l.get("METRICA_PUSH");
                if (app == null) {
                    ArrayList names = g_2.c();
                    String message = "FirebaseApp with name METRICA_PUSH doesn't exist. "
                            + (names.isEmpty() ? "" : "Available app names: " + TextUtils.join(", ", names));
                    throw new IllegalStateException(message);
                }
                ((e_2) app.h.get()).c();
            }
            return app;
        }
    }
}
