/*
 * Timer task for HotelFragment. Mode 0 nudges the loading bar forward by a random 0 to 2 points
 * while it is below 100. Any other mode sends a GET request built from ApiUrls.BASE_URL, the
 * fragment's searchText and a key query.
 */
package app.hotel;

import java.util.Random;
import java.util.TimerTask;

import app.advert.ApiUrls;
import app.parsing.RequestHelper;
import app.url.UrlBuilder;

public final class ProgressTimerTask extends TimerTask {

    public final HotelFragment fragment;
    public final int mode;

    public ProgressTimerTask(HotelFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                HotelFragment f = fragment;
                int val = f.loadingBar.getProgress();
                if (val < 100) {
                    Random rand = new Random();
                    // nextInt(3) returns 0, 1 or 2, so some ticks leave the bar unchanged and a
                    // value of 99 can be asked to become 101.
                    f.loadingBar.setProgress(val + rand.nextInt(3));
                }
                break;
            default:
                HotelFragment f1 = fragment;
                RequestHelper.startGetRequest(f1, f1.getActivity(), UrlBuilder.appendTo(new StringBuilder().append(ApiUrls.BASE_URL), fragment.searchText, "?key=YOUR_API_KEY"), false);

                break;
        }
    }


}
