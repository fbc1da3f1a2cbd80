// Stand-in for the AppsFlyer SDK (com.appsflyer), which can't be had here (no attribution server):
// the receiver of the install-referrer broadcast. There is nothing to attribute it to here.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
