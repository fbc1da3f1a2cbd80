// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// tells the messenger's pushes apart from others; the push token it is handed goes nowhere.
package io.intercom.android.sdk.push;

import android.app.Application;
import android.os.Bundle;

public class IntercomPushClient {
    public void sendTokenToIntercom(Application application, String token) {
    }

    /** The messenger marks its pushes with receiver "intercom_sdk". */
    public boolean isIntercomPush(Bundle message) {
        return "intercom_sdk".equals(message.getString("receiver"));
    }
}
