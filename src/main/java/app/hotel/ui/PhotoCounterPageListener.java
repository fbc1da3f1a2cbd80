/*
 * Shows the one-based number of the selected gallery page and the photo count in a text view each
 * time ViewPager2 reports a new page.
 */
package app.hotel.ui;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/** Keeps a gallery's counter ("3 из 12") on the page shown. */
public final class PhotoCounterPageListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final TextView counterText;
    public final List<String> photos;

    public PhotoCounterPageListener(int kind, TextView counterText, List<String> photos) {
        this.kind = kind;
        this.counterText = counterText;
        this.photos = photos;
    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based: page 0 of a 12-photo list reads "1 из 12".
        counterText.setText((position + 1) + " из " + photos.size());
    }
}
