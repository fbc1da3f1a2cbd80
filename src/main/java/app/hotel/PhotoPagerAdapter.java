/*
 * Supplies a view pager with one HotelPhotoFragment per url in the photos list. Every branch of
 * the kind switch returns the same count and the same kind of page.
 */
package app.hotel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
{
    public final int kind;
    /**
     * Holds the caller's list; getCount and getItem read it each time, and each element must be a
     * String url.
     */
    public final ArrayList photos;
    
    public PhotoPagerAdapter(final FragmentManager fragmentManager, final ArrayList photos, final int kind) {
        super(fragmentManager, 0);
        this.kind = kind;
        this.photos = photos;
    }
    
    @Override
    public final int getCount() {
        switch (this.kind) {
            default: {
                return this.photos.size();
            }
            case 0: {
                return this.photos.size();
            }
        }
    }
    
    @Override
    public final Fragment getItem(final int position) {
        switch (this.kind) {
            default: {
                // Adds 1 to the position for the label, so page 0 of 5 is labelled 1/5.
                return HotelPhotoFragment.newInstance(position + 1, this.photos.size(), (String) this.photos.get(position));
            }
            case 0: {
                return HotelPhotoFragment.newInstance(position + 1, this.photos.size(), (String) this.photos.get(position));
            }
        }
    }
}
