/*
 * Pager adapter whose pages come from a photo list on its owner, with type choosing which owner it
 * is. Type 0 treats owner as a PhotoGalleryDialog and builds RoomPhotoFragment pages. Any other
 * type treats owner as a HotelFragment and builds HotelPhotoFragment pages. A type that does not
 * match the owner's class fails with a ClassCastException at the first call.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.hotel.HotelFragment;
import app.hotel.HotelPhotoFragment;
import app.hotel.RoomPhotoFragment;

public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public final Fragment owner;
    public final int type;

    public FragmentListPagerAdapter(Fragment owner, FragmentManager fm, int type) {
        // Behavior 0 is the legacy set-user-visible-hint mode of FragmentStatePagerAdapter.
        super(fm, 0);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Fragment getItem(int position) {
        switch (type) {
            case 0:
            {
                PhotoGalleryDialog dialog = ((PhotoGalleryDialog) owner);
                return RoomPhotoFragment.newInstance(position, dialog.photos.size(), (String) dialog.photos.get(position), dialog.categoryName);
            }
            default:
            {
                HotelFragment fragment = ((HotelFragment) owner);
                // Hotel pages count from one: position 0 is sent as page 1 of photos.size(), while
                // room pages get the raw position.
                return HotelPhotoFragment.newInstance((position + 1), fragment.hotel.photos.size(), (String) fragment.hotel.photos.get(position));
            }
        }
    }

    @Override
    public final int getCount() {
        switch (type) {
            case 0:
                return ((PhotoGalleryDialog) owner).photos.size();
            default:
                return ((HotelFragment) owner).hotel.photos.size();
        }
    }

    @Override
    public float getPageWidth(int position) {
        switch (type) {
            case 0:
                // A width below 1 lets the edge of the next room photo show beside the current
                // one.
                return(0.93f);
            default:
                return (super.getPageWidth(position));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE (-2) makes the pager recreate pages after notifyDataSetChanged
        switch (type) {
            // Only type exactly 1 forces recreation; type 2, for example, still reads hotel photos
            // but keeps the default position behavior.
            case 1:
                return -2;
            default:
                return super.getItemPosition(object);
        }
    }
}
