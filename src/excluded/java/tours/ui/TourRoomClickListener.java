/*
 * Click handler for a tour's room entry in the tour list, where one class serves several buttons
 * and the action given at construction picks the behaviour. Actions 0 to 3 pass that same number
 * to TourListAdapter.openRoomPhotos for the stored tour. Any other action builds a
 * PhotoGalleryDialog and shows it on the child fragment manager of the adapter's searchResult
 * fragment.
 */
package tours.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.booking.CommonUtils;
import app.dialogs.PhotoGalleryDialog;
import app.hotel.HotelFragment;

import ru.zalrorio.app.dataclasses.Tour;

public final class TourRoomClickListener implements View.OnClickListener {
    public final TourListAdapter host;
    public final Tour tour;
    public final int action;

    public TourRoomClickListener(TourListAdapter host, Tour tour, int action) {
        this.action = action;
        this.host = host;
        this.tour = tour;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                TourListAdapter.openRoomPhotos(host, tour, 0);
                break;
            }
            case 1: {
                TourListAdapter.openRoomPhotos(host, tour, 1);
                break;
            }
            case 2: {
                TourListAdapter.openRoomPhotos(host, tour, 2);
                break;
            }
            case 3: {
                TourListAdapter.openRoomPhotos(host, tour, 3);
                break;
            }
            default: {
                final TourListAdapter adapter = host;
                FragmentManager childFragmentManager = adapter.searchResult.getChildFragmentManager();
                FragmentTransaction ft = CommonUtils.beginTransaction(childFragmentManager, childFragmentManager);
                final Tour room = tour;
                // The dialog is built from the tour's number, arrival city, departure city and
                // notes, in that order.
                PhotoGalleryDialog dialog = PhotoGalleryDialog.newInstance(room.getNumber(), room.arrivalCity, room.departureCity, room.getNotes());
                HotelFragment hotelFragment = adapter.searchResult;
                // The hosting fragment is set on the dialog before showWith runs the transaction,
                // and the event is logged before the dialog appears.
                dialog.childFragment = hotelFragment;
                hotelFragment.logFirebaseEvent("hotelRoomAppear", "", null);
                dialog.showWith(ft);
            }
        }
    }
}
