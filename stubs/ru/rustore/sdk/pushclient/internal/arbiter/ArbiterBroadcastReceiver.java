// Stand-in for the RuStore SDK (ru.rustore.sdk), which can't be had here: the receiver of the push
// hosts' arbitration broadcasts. No push host runs here, so a broadcast changes nothing.
package ru.rustore.sdk.pushclient.internal.arbiter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ArbiterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
