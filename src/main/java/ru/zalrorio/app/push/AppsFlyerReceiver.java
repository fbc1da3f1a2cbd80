package ru.zalrorio.app.push;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;

/**
 * Наследуемся от {@link com.appsflyer.MultipleInstallBroadcastReceiver}, передавая ему
 * обработку входящих broadcast-сообщений
 */
public class AppsFlyerReceiver extends MultipleInstallBroadcastReceiver {

    /**
     * All handling is delegated to the superclass; this override adds no behaviour of its own.
     */
    @Override
    public void onReceive( Context context,  Intent intent) {
        super.onReceive(context, intent);
    }
}
