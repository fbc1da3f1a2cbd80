package ru.zalrorio.app.managers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.Hotel;

/**
 * Finds a cover for a hotel card whose hotel came without one: the first of the hotel's photos,
 * which becomes its cover and is shown in the card. Without photos the card stays without a cover
 * and the progress view is hidden.
 */
public class ImageUrlDownloader extends AsyncTask<Void, Void, String> {
    private final ImageView coverView;
    private final View progress;
    private final Hotel hotel;

    public ImageUrlDownloader(ImageView coverView, View progress, Hotel hotel) {
        this.coverView = coverView;
        this.progress = progress;
        this.hotel = hotel;
    }

    @Override
    protected String doInBackground(Void... params) {
        ArrayList photos = hotel.getPhotos();
        if (photos != null) {
            for (Object photo : photos) {
                if (photo instanceof String && ((String) photo).length() > 10) {
                    return (String) photo;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String url) {
        if (url == null) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            return;
        }
        hotel.setCover(url);
        ImageLoaderManager.displayImageWithBlueBackground(url + "?width=200&height=200", coverView, progress);
    }
}
