/*
 * Each public method only picks the background colour and hands over to display, which builds the
 * options and starts the load with a listener that drives the progress view. The progress view is
 * shown when loading starts and hidden when the load completes, fails or is cancelled.
 */
package ru.zalrorio.app.managers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads a picture from its address into an image view with the image loader (set up by
 * UIManager.initImageLoader), on a white, blue or orange background while it loads; the progress
 * view, when given, is hidden once the load ends.
 */
public final class ImageLoaderManager {
    private static final int WHITE = Color.WHITE;
    private static final int BLUE = 0xFF059BCE;
    private static final int ORANGE = 0xFFFF8A00;

    private ImageLoaderManager() {
    }

    public static void displayImageWithWhiteBackground(String url, ImageView view, View progress) {
        display(url, view, progress, WHITE);
    }

    public static void displayImageWithBlueBackground(String url, ImageView view, View progress) {
        display(url, view, progress, BLUE);
    }

    public static void displayImageWithOrangeBackground(String url, ImageView view, View progress) {
        display(url, view, progress, ORANGE);
    }

    private static void display(String url, ImageView view, final View progress, int background) {
        // With no view nothing is loaded, and the progress view keeps whatever state it had.
        if (view == null) {
            return;
        }
        // Called before ImageLoader.getInstance is used, so the loader is set up before this load.
        UIManager.initImageLoader(view.getContext());
        // One colour stands for loading, failure and an empty address, so a missing picture leaves
        // a plain block of the background. Pictures are kept in memory and on disk for later
        // cards.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(background))
                .showImageOnFail(new ColorDrawable(background))
                .showImageForEmptyUri(new ColorDrawable(background))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View imageView) {
                if (progress != null) {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View imageView, FailReason failReason) {
                hide(progress);
            }

            @Override
            public void onLoadingComplete(String imageUri, View imageView, Bitmap loadedImage) {
                hide(progress);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View imageView) {
                hide(progress);
            }
        });
    }

    /**
     * The progress view may be null when a caller has none to show.
     */
    private static void hide(View progress) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
