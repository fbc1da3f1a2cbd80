package app.version;

import android.app.Activity;
import android.os.AsyncTask;

import app.advert.ApiUrls;
import app.base.SearchCallback;
import app.parsing.RequestHelper;

/**
 * Sends the card payment (the encrypted card fields and the order token) as a signed POST to the
 * payment endpoint; the reply comes back to the callback as any reply does.
 */
public final class AppVersionCheckTask extends AsyncTask<Void, Void, Void> {
    public final SearchCallback callback;
    public final Activity activity;
    public final String params;

    public AppVersionCheckTask(SearchCallback callback, Activity activity, String params) {
        this.callback = callback;
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        RequestHelper.startSignedPost(activity, callback, ApiUrls.PAYMENT, params, true);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
