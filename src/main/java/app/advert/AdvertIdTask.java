/*
 * AsyncTask that looks up the device's advertising ID off the main thread and then, back on the
 * main thread, saves it as the ADVERT_ID string preference. The three caught lookup failures are
 * printed and leave the result null, and that null is stored all the same.
 */
package app.advert;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import ru.zalrorio.app.app.ZalrorioApplication;

import app.prefs.AbstractUntypedDecoder;

public final class AdvertIdTask extends AsyncTask<Void, Void, String> {

    public final ZalrorioApplication application;

    public AdvertIdTask(ZalrorioApplication tapp) {
        super();

        application = tapp;
    }

    @Override
    public final String doInBackground(Void... params) {

        AdvertisingIdClient.Info info = null;
        String id = null;
        try {

            info = AdvertisingIdClient.getAdvertisingIdInfo(application.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the lookup threw, info is still null, so getId throws a NullPointerException; it is
        // caught here, which leaves id null.
        try {
            id = info.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        return id;
    }

    @Override
    public final void onPostExecute(String advertId) {

        // advertId may be null here, and a null is passed to putStringPref unchanged.
        AbstractUntypedDecoder.putStringPref(application.getApplicationContext(), "ADVERT_ID", advertId);
    }
}
