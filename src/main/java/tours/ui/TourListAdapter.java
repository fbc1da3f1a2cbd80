package tours.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.dialogs.FirstPaymentDialog;
import app.hotel.HotelFragment;
import app.messaging.DeliveryMode;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.RoomGalleryActivity;

/**
 * The tours of the day chosen on the hotel page (HotelFragment), one row_tour_in_hotel_new row
 * each: room, meal, nights, travellers, operator and price. A tap on the row opens the tour, a tap
 * on the price books it (TourItemClickListener actions 1 and 0); a railway tour (tourType 2) opens
 * its variants. While the page is still searching and the day has no tours, one loading row shows.
 */
public final class TourListAdapter extends BaseAdapter {
    public final FragmentActivity context;
    public final HotelFragment searchResult;
    /** The tours shown, already filtered by the page. */
    public ArrayList items = new ArrayList();
    /** The operators the page filters by (empty: all). */
    public ArrayList operators = new ArrayList();
    /** Position of the calendar day the rows belong to. */
    public int selectedDay;
    /** True while the page is loading: an empty day then shows the loading row. */
    public boolean highlightEmpty;

    public TourListAdapter(FragmentActivity context, HotelFragment searchResult) {
        this.context = context;
        this.searchResult = searchResult;
    }

    @Override
    public int getCount() {
        return items.isEmpty() && highlightEmpty ? 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (items.isEmpty()) {
            return convertView != null ? convertView
                    : inflater.inflate(R.layout.row_tour_in_hotel_empty, parent, false);
        }
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.row_tour_in_hotel_new, parent, false);
        Tour tour = (Tour) items.get(position);

        ((TextView) row.findViewById(R.id.tv_room)).setText(tour.getNumber());
        ((TextView) row.findViewById(R.id.tv_meal)).setText(tour.getMeal() == null ? "" : tour.getMeal().name);
        int nights = tour.getDuration();
        ((TextView) row.findViewById(R.id.tv_nights)).setText(nights + " " + nightsWord(nights));
        String persons = Math.max(1, tour.adultCount) + " " + context.getString(R.string.adults_r);
        if (tour.childCount + tour.getInfantCount() > 0) {
            persons += ",\n" + (tour.childCount + tour.getInfantCount()) + " детей";
        }
        ((TextView) row.findViewById(R.id.tv_persons)).setText(persons);
        ((TextView) row.findViewById(R.id.tv_price)).setText(String.format("%,d ₽", tour.getFullPrice()));
        ((TextView) row.findViewById(R.id.tv_fly_from_company)).setText(tour.getOperatorOrNew().name);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM", Locale.getDefault());
        ((TextView) row.findViewById(R.id.tv_fly_from)).setText(
                tour.getDepartureDate() == null ? "" : format.format(tour.getDepartureDate()));
        ((TextView) row.findViewById(R.id.tv_fly_to)).setText("");
        ((TextView) row.findViewById(R.id.tv_fly_to_company)).setText("");
        row.findViewById(R.id.ll_deal).setVisibility(View.GONE);
        row.findViewById(R.id.tv_original_price).setVisibility(View.GONE);

        row.setOnClickListener(new TourItemClickListener(this, position, tour.tourType == 2 ? 2 : 1));
        // the price books the tour's hotel-only offer (action 0 reads it); a tour without one opens as its row does
        row.findViewById(R.id.ll_final_price).setOnClickListener(new TourItemClickListener(this, position,
                tour.hasSecondaryTour() ? 0 : tour.tourType == 2 ? 2 : 1));
        if (convertView == null && row instanceof ViewGroup) {
            UIManager.applyTypefaceByTag((ViewGroup) row);
        }
        return row;
    }

    static String nightsWord(int nights) {
        int lastTwo = nights % 100;
        int last = nights % 10;
        if (lastTwo >= 11 && lastTwo <= 14 || last == 0 || last >= 5) {
            return "ночей";
        }
        return last == 1 ? "ночь" : "ночи";
    }

    /** The page's "on request / all" switch: the page filters its tours by the mode. */
    public static void setDeliveryMode(TourListAdapter adapter, DeliveryMode mode) {
        HotelFragment page = adapter.searchResult;
        page.applyFilter(mode, page.talvoBexOnly, page.extraFilterCount, page.criteria.showPrices);
        page.updateFilterLabels();
        page.updatePriceAndButtons();
    }

    /** Shows the prepayment terms of the listed tour whose definition this is. */
    public static void showPaymentInfo(TourListAdapter adapter, FirstPayementDefinition definition) {
        Tour tour = null;
        for (Object item : adapter.items) {
            if (((Tour) item).getFirstPayment() == definition) {
                tour = (Tour) item;
                break;
            }
        }
        FirstPaymentDialog dialog = new FirstPaymentDialog();
        Bundle arguments = new Bundle();
        arguments.putParcelable("TOUR", tour);
        arguments.putParcelable("DEFINITION", definition);
        dialog.setArguments(arguments);
        FragmentManager manager = adapter.searchResult.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, "paylate");
        transaction.commitAllowingStateLoss();
    }

    /** Opens the hotel's photos at the given position, titled with the tour's room. */
    public static void openRoomPhotos(TourListAdapter adapter, Tour tour, int position) {
        Intent intent = new Intent(adapter.context, RoomGalleryActivity.class);
        intent.putStringArrayListExtra("IMAGES", adapter.searchResult.hotel.photos);
        intent.putExtra("POSITION", position);
        intent.putExtra("ROOM_NAME", tour.getNumber());
        adapter.context.startActivity(intent);
    }
}
