// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// the messenger client. It keeps who is logged in and what was asked to be shown, and shows
// nothing, as the messenger's content lives on that server.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final Intercom CLIENT = new Intercom();

    private Registration user;
    private boolean loggedIn;

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public synchronized void loginUnidentifiedUser() {
        user = null;
        loggedIn = true;
    }

    public synchronized void loginIdentifiedUser(Registration registration) {
        user = registration;
        loggedIn = true;
    }

    public void present(IntercomSpace space) {
        Log.i("Intercom", "present " + space + " to " + who());
    }

    public void presentContent(IntercomContent content) {
        Log.i("Intercom", "present " + content + " to " + who());
    }

    private synchronized String who() {
        if (!loggedIn) {
            return "nobody logged in";
        }
        return user != null ? user.toString() : "an unidentified user";
    }
}
