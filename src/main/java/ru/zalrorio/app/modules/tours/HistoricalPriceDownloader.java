package ru.zalrorio.app.modules.tours;

import android.os.AsyncTask;

import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.interfaces.DataUpdater;

/**
 * Finds the earlier (original) price of a tour in the price history and hands the tour back to
 * the screen through its DataUpdater. The server this app talks to keeps no price history, so a
 * tour whose original price is not known yet is marked as having none (-1): the screen then shows
 * no old price and asks no more.
 */
public class HistoricalPriceDownloader extends AsyncTask<Void, Void, Integer> {
    private final NewTour tour;
    private final DataUpdater updater;

    public HistoricalPriceDownloader(NewTour tour, DataUpdater updater) {
        this.tour = tour;
        this.updater = updater;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return -1;
    }

    @Override
    protected void onPostExecute(Integer originalPrice) {
        if (tour.getOriginalPrice() == 0) {
            tour.setOriginalPrice(originalPrice);
        }
        if (updater != null) {
            updater.updateData();
        }
    }
}
