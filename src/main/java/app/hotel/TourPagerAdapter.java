/*
 * Supplies the photo pages of one tour to a view pager. Page count is the size of the tour's notes
 * list, and each page is a RoomPhotoFragment built from its position, the total count, the URL at
 * that position and the key. Every mode value takes the same path in each method.
 */
package app.hotel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.zalrorio.app.dataclasses.Tour;

public final class TourPagerAdapter extends FragmentStatePagerAdapter {

    public final Tour tour;
    public final String key;
    public final int mode;

    public TourPagerAdapter(FragmentManager fm, Tour tour, String key, int mode) {
        super(fm, 0);
        this.mode = mode;
        this.tour = tour;
        this.key = key;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 93 percent of the pager width, so part of the next page stays visible.
        float ret = 0.93f;
        switch (mode) {
            case 0: {
                ret = 0.93f;
                break;
            }
            default: {
                ret = 0.93f;
                break;
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        int num = 0;
        switch (mode) {
            case 0: {
                // The count is read from the notes list on every call, so it stays consistent with
                // the positions getItem is asked for.
                num = this.tour.getNotes().size();
                break;
            }
            default: {
                num = this.tour.getNotes().size();
                break;
            }
        }
        return num;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        switch (mode) {
            case 0: {
                // Position runs from 0 to count minus 1, and the same index selects the URL from
                // notes.
                String url = this.tour.getNotes().get(position);
                result = RoomPhotoFragment.newInstance(position, this.tour.getNotes().size(), url, key);
                break;
            }
            default: {
                String url = this.tour.getNotes().get(position);
                result = RoomPhotoFragment.newInstance(position, this.tour.getNotes().size(), url, key);
                break;
            }
        }
        return result;
    }

}
