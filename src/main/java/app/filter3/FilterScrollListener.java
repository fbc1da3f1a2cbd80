/*
 * Watches list scrolling and debounces the toggling of a status view. Type 0 drives
 * TourFlightsFilterDialog's routesList and progressText; any other type drives HotelFragment's
 * listView and loadingView, and only while its filterVisible2 flag is set. Each scroll event
 * estimates the pixel offset from the top and compares the first visible position with the last
 * one seen, then posts one of the owner's two runnables after 500 ms.
 */
package app.filter3;

import android.view.View;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import app.hotel.HotelFragment;

public final class FilterScrollListener
        implements AbsListView.OnScrollListener {
    public final int type;
    public final Fragment fragment;
    /**
     * First visible position from the previous onScroll call, used to tell scrolling down from
     * scrolling up; starts at 0.
     */
    public int lastFirstVisible;

    public FilterScrollListener(Fragment fragment, int n) {
        this.type = n;
        this.fragment = fragment;
        this.lastFirstVisible = 0;
    }

    private void onScrollActive(AbsListView absListView, int n) {
    }

    private void onScrollIdle(AbsListView absListView, int n) {
    }

    @Override
    public final void onScroll(AbsListView object, int n, int n2, int n3) {
        switch (this.type) {
            case 0: {
                TourFlightsFilterDialog dialog = (TourFlightsFilterDialog)this.fragment;
                View view = dialog.routesList.getChildAt(0);
                int offset;
                if (view != null) {
                    int firstVisiblePosition = dialog.routesList.getFirstVisiblePosition();
                    int top = -view.getTop();
                    // Approximates the scroll offset by assuming every row has the first visible
                    // row's height: rows 100 px tall, with position 3 first and its top at -40,
                    // give 300 + 40 = 340.
                    offset = view.getHeight() * firstVisiblePosition + top;
                } else {
                    // No child means no measurable offset, so -1 keeps the near-top branch from
                    // firing.
                    offset = -1;
                }
                // Near the top (0 to 9 px) with progressText GONE, or when scrolling up with it
                // GONE, refreshTick is scheduled; scrolling down while it is VISIBLE schedules
                // progressTick. Both are removed first, so only the latest decision is pending and
                // quick successive events restart the 500 ms delay.
                if (offset < 10 && offset >= 0 && dialog.progressText.getVisibility() == 8) {
                    dialog.uiHandler.removeCallbacks(dialog.progressTick);
                    dialog.uiHandler.removeCallbacks(dialog.refreshTick);
                    dialog.uiHandler.postDelayed(dialog.refreshTick, 500L);
                } else if (n > this.lastFirstVisible && dialog.progressText.getVisibility() == 0) {
                    dialog.uiHandler.removeCallbacks(dialog.progressTick);
                    dialog.uiHandler.removeCallbacks(dialog.refreshTick);
                    dialog.uiHandler.postDelayed(dialog.progressTick, 500L);
                } else if (n < this.lastFirstVisible && dialog.progressText.getVisibility() == 8) {
                    dialog.uiHandler.removeCallbacks(dialog.progressTick);
                    dialog.uiHandler.removeCallbacks(dialog.refreshTick);
                    dialog.uiHandler.postDelayed(dialog.refreshTick, 500L);
                }
                this.lastFirstVisible = n;
                return;
            }
            default: {
                HotelFragment hotelFragment = (HotelFragment)this.fragment;
                // When filterVisible2 is false nothing happens and lastFirstVisible is not updated
                // either, so direction is judged against the last position seen while the flag was
                // true.
                if (hotelFragment.filterVisible2) {
                    View view = hotelFragment.listView.getChildAt(0);
                    int offset;
                    if (view != null) {
                        int firstVisiblePosition = hotelFragment.listView.getFirstVisiblePosition();
                        int top = -view.getTop();
                        offset = view.getHeight() * firstVisiblePosition + top;
                    } else {
                        offset = -1;
                    }
                    if (offset < 10 && offset >= 0 && hotelFragment.loadingView.getVisibility() == 8) {
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.clickTask);
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.scrollTask);
                        hotelFragment.mainHandler.postDelayed(hotelFragment.scrollTask, 500L);
                    } else if (n > this.lastFirstVisible && hotelFragment.loadingView.getVisibility() == 0) {
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.clickTask);
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.scrollTask);
                        hotelFragment.mainHandler.postDelayed(hotelFragment.clickTask, 500L);
                    } else if (n < this.lastFirstVisible && hotelFragment.loadingView.getVisibility() == 8) {
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.clickTask);
                        hotelFragment.mainHandler.removeCallbacks(hotelFragment.scrollTask);
                        hotelFragment.mainHandler.postDelayed(hotelFragment.scrollTask, 500L);
                    }
                    this.lastFirstVisible = n;
                }
                return;
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView object, int n) {
        int n2 = this.type;
    }
}
