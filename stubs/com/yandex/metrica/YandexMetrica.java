// Stand-in for Yandex Metrica (com.yandex.android:mobmetricalib), whose server can't be had here:
// accepts the events and writes them to the Android log. Only what the program calls.
package com.yandex.metrica;

import android.util.Log;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.d("YandexMetrica", eventName);
    }
}
