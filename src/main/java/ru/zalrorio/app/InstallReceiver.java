/*
 * On every broadcast, whatever the intent carries, stores the current epoch time in milliseconds
 * as a decimal string under the INSTALL_TIME preference.
 */
package ru.zalrorio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.AbstractUntypedDecoder;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AbstractUntypedDecoder.putStringPref(context, "INSTALL_TIME", "" + System.currentTimeMillis());
    }
}
