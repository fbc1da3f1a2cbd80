/*
 * Connects HotelFragment to the tour dialog and to the checkout screen. A clicked tour goes to
 * openCheckout, and the checkout result writes the returned tour back into both the hotel's tour
 * list and the selected date's list. The result may also finish the host activity for IS_LK or
 * GO_TO_SERP, or clear all loaded tours and start a new load. The reload path resets fragment
 * fields before calling setupAdapter and reloadByProductType.
 */
package app.hotel;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.Date;

import app.activity.ActivityResultHandler;
import app.base.TourCallback;
import app.booking.CommonUtils;
import app.database.DatabaseUtils;
import app.parsing.DataBaseHelper;
import app.prefs.AbstractUntypedDecoder;
import calendar.DateItem;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;

/**
 * Обрабатывает результаты checkout и выбор тура в турдиалоге.
 */
public final class ToursResultCallback implements TourCallback, ActivityResultHandler {

    public final HotelFragment owner;

    public ToursResultCallback(HotelFragment owner) {
        this.owner = owner;
    }

    // TourCallback — пользователь выбрал тур в турдиалоге.
    @Override
    public void onTourClicked(Tour tour) {
        owner.openCheckout(tour);
    }

    // ActivityResultHandler — результат экрана checkout.
    @Override
    public void onResult(Object resultObj) {
        ActivityResult result = (ActivityResult) resultObj;
        HotelFragment f = owner;
        // isActive is set on every result, cancelled ones included.
        f.isActive = true;
        SQLiteDatabase db = new DataBaseHelper(f.getActivity()).getWritableDatabase();
        DatabaseUtils.closeDatabase(db);
        Intent iData = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (iData != null && iData.getExtras() != null && iData.getExtras().getParcelable("TOUR") != null) {
                final Tour selectedTour = iData.getExtras().getParcelable("TOUR");
                // The returned tour is reset to an unselected state on its first route before it
                // replaces the stored copy.
                selectedTour.isSelected = false;
                selectedTour.selectRoute(0);
                selectedTour.selectedPosition = 0;
                if (f.hotel != null && f.hotel.getTours() != null) {
                    for (int i = 0; i < f.hotel.getTours().size(); i++) {
                        // Tours match by code, ignoring case, and only the first match is
                        // replaced.
                        if (((Tour) f.hotel.getTours().get(i)).getCode().equalsIgnoreCase(selectedTour.getCode())) {
                            f.hotel.getTours().set(i, selectedTour);
                            break;
                        }
                    }
                }

                // Only the date at selectedIndex is searched. After a replacement that date is
                // selected again and the adapter is redrawn, with the current loading flag as its
                // missing-highlight setting.
                if (f.selectedTours != null && f.selectedTours.size() > f.selectedIndex) {
                    DateItem currItem = f.selectedTours.get(f.selectedIndex);
                    if (currItem.getItems() != null) {
                        for (int i = 0; i < currItem.getItems().size(); i++) {
                            if (((Tour) currItem.getItems().get(i)).getCode().equalsIgnoreCase(selectedTour.getCode())) {
                                currItem.getItems().set(i, selectedTour);
                                f.selectDate(f.selectedIndex);
                                f.adapter.setSelectedPosition(f.selectedIndex);
                                f.adapter.setHighlightMissing(f.isLoading);
                                f.adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
            if (iData != null && iData.getExtras() != null) {
                // IS_LK wins over GO_TO_SERP; both return early, so the reload below is skipped.
                if (iData.getExtras().getBoolean("IS_LK")) {
                    Intent intent = CommonUtils.buildBooleanExtraIntent("IS_LK", true);
                    f.getActivity().setResult(Activity.RESULT_OK, intent);
                    f.getActivity().finish();
                    return;
                } else if (iData.getExtras().getBoolean("GO_TO_SERP")) {
                    Intent intent = CommonUtils.buildBooleanExtraIntent("GO_TO_SERP", true);
                    f.getActivity().setResult(Activity.RESULT_OK, intent);
                    f.getActivity().finish();
                    return;
                }
            }
        }
        // Reloads on any result when the IS_ALWAYS_RELOAD_TOURS preference is set, or when an OK
        // result reports the tour as absent.
        if (AbstractUntypedDecoder.getBooleanPref(f.getActivity(), "IS_ALWAYS_RELOAD_TOURS") ||
                result.getResultCode() == Activity.RESULT_OK && iData != null && iData.getExtras() != null && iData.getExtras().getBoolean("IS_TOUR_ABSENT")) {
            f.hotel.tours = new ArrayList<>();
            f.selectedTours = new ArrayList<>();
            f.recyclerView.setVisibility(View.GONE);
            f.searchCriteria = null;
            if (f.selectedDay != null && f.selectedDay.getDate() != null && f.criteria.getDateFrom() != null && f.criteria.getDateTo() != null) {
                Date firstDate = new Date(f.criteria.getDateFrom().getTime());
                Date lastDate = new Date(f.criteria.getDateTo().getTime());
                // A one-day search is widened by 86400000 ms on each side: dates D to D become D
                // minus one day to D plus one day, so a selected day next to D is kept.
                if (UIManager.isSameDay(firstDate, lastDate)) {
                    firstDate = new Date(firstDate.getTime() - 1000 * 60 * 60 * 24);
                    lastDate = new Date(lastDate.getTime() + 1000 * 60 * 60 * 24);
                }
                // A selected day inside the range stays selected with an empty tour list; outside
                // it, the selection falls back to index 0.
                if (f.selectedDay.getDate().getTime() >= firstDate.getTime() && f.selectedDay.getDate().getTime() <= lastDate.getTime()) {
                    f.selectedDay.setItems(new ArrayList<>());
                } else {
                    f.selectedDay = null;
                    f.selectedIndex = 0;
                }
            }
            f.isLoading = true;
            // isScrolling is true only when the result carries IS_TOUR_ABSENT, so the reload
            // preference alone leaves it false.
            f.isScrolling = iData != null && iData.getExtras() != null && iData.getExtras().getBoolean("IS_TOUR_ABSENT");
            // setupAdapter runs after the lists and selection are reset, and reloadByProductType
            // then starts loading tours again.
            f.setupAdapter();
            f.reloadByProductType();
        }
    }
}
