/*
 * Feeds ViewPager2 one HotelPhotoFragment per photo string, built on demand for its position; the
 * page count and each page's total both come from the size of the same list.
 */
package app.hotel.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.hotel.HotelPhotoFragment;

/** The photos of a gallery (ViewPager2), one page each; kind is kept for the pages' look. */
public final class PhotoPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<String> photos;
    public final int kind;

    public PhotoPagerAdapter(FragmentActivity activity, ArrayList<String> photos, int kind) {
        super(activity);
        // A null list becomes empty, so the pager shows no pages instead of failing on size().
        this.photos = photos != null ? photos : new ArrayList<String>();
        this.kind = kind;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Passes a one-based number, e.g. position 2 of 5 photos gives page 3 of 5.
        return HotelPhotoFragment.newInstance(position + 1, photos.size(), photos.get(position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
