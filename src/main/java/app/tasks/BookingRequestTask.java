package app.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import app.advert.ApiUrls;
import app.base.SearchCallback;
import app.parsing.RequestHelper;

/**
 * Sends the card payment of a hotel booking (the parameters UIManager.buildBookingParams made) as
 * a signed POST to the payment endpoint; the reply comes back to the callback as any reply does.
 */
public final class BookingRequestTask extends AsyncTask<Void, Void, Void> {
    public final SearchCallback callback;
    public final Activity activity;
    public final String params;

    public BookingRequestTask(SearchCallback callback, Activity activity, String params) {
        this.callback = callback;
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onPreExecute() {
        RequestHelper.startSignedPost(activity, callback, ApiUrls.PAYMENT, params, false);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
