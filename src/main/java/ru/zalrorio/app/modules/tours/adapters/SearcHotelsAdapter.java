/*
 * Turns a list of hotels into list rows built in code, without a layout file. setHotels is the
 * entry point for data, and the constructor goes through it too, so a null list becomes empty and
 * the rows are refreshed. getView reuses a recycled row through the Row kept in its tag and fills
 * it from the hotel, with lowestPrice choosing the price shown. The activity, criteria and screen
 * fields are stored but not read in this class.
 */
package ru.zalrorio.app.modules.tours.adapters;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.UIManager;

/**
 * The hotels a tour search found, one row each: the cover, the name with its stars, the resort,
 * the lowest tour price and whether the user watches the hotel's price. count is the number of
 * hotels shown.
 */
public class SearcHotelsAdapter extends BaseAdapter {
    protected final AppCompatActivity activity;
    protected final TourCriteria criteria;
    protected final Fragment screen;
    /**
     * Holds Hotel objects: getItemId and getView cast each element to Hotel.
     */
    protected ArrayList<BaseObject> hotels;
    /**
     * Adapter-wide price watch: when true, every row shows the watch label, whatever each hotel's
     * own flag says.
     */
    protected boolean isSolmeriaActive;
    /**
     * Set to the list size in setHotels; getCount reads the list directly instead.
     */
    public int count;

    public SearcHotelsAdapter(AppCompatActivity activity, ArrayList<BaseObject> hotels, TourCriteria criteria, Fragment screen, boolean isSolmeriaActive) {
        this.activity = activity;
        this.criteria = criteria;
        this.screen = screen;
        this.isSolmeriaActive = isSolmeriaActive;
        setHotels(hotels);
    }

    public ArrayList<BaseObject> getHotels() {
        return hotels;
    }

    public void setHotels(ArrayList<BaseObject> hotels) {
        this.hotels = hotels != null ? hotels : new ArrayList<BaseObject>();
        this.count = this.hotels.size();
        // Notifying here makes a list using this adapter redraw with the new rows.
        notifyDataSetChanged();
    }

    /** Whether the price watch of the search is on; the rows show it. */
    public void setIsSolmeriaActive(boolean active) {
        this.isSolmeriaActive = active;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    public Object getItem(int position) {
        return hotels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hotel's own id, not its position.
        return ((Hotel) hotels.get(position)).getId();
    }

    /** The lowest price of the hotel's tours, or the hotel's own price without tours. */
    protected static int lowestPrice(Hotel hotel) {
        // 0 means no priced tour has been seen yet, so the first positive price is always taken.
        int lowest = 0;
        ArrayList tours = hotel.getTours();
        if (tours != null) {
            for (Object item : tours) {
                // Entries that are not NewTour, and prices of 0 or less, are skipped.
                if (item instanceof NewTour) {
                    int price = ((NewTour) item).getPrice();
                    if (price > 0 && (lowest == 0 || price < lowest)) {
                        lowest = price;
                    }
                }
            }
        }
        // Example: tour prices 0, 45000 and 38000 give 38000. If no tour has a price, the hotel's
        // price field is truncated to int; if that is 0 as well, getView shows no price.
        return lowest > 0 ? lowest : (int) hotel.price;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when its tag is a Row, which Row's constructor sets;
        // otherwise a fresh row is built.
        Row row = convertView != null && convertView.getTag() instanceof Row ? (Row) convertView.getTag() : new Row(parent);
        Hotel hotel = (Hotel) hotels.get(position);
        StringBuilder stars = new StringBuilder();
        // One star per category point, capped at five: category 7 still gives five stars, and 0 or
        // less gives none and also drops the two separating spaces.
        for (int i = 0; i < hotel.getCategory() && i < 5; i++) {
            stars.append('★');
        }
        row.name.setText(hotel.getName() + (stars.length() > 0 ? "  " + stars : ""));
        row.resort.setText(hotel.getResort() != null && hotel.getResort().getName() != null ? hotel.getResort().getName() : "");
        int price = lowestPrice(hotel);
        // The %,d flag groups thousands with the default locale's separator, so 38000 shows as 38
        // thousand with a group break.
        row.price.setText(price > 0 ? String.format("от %,d руб.", price) : "");
        row.watch.setVisibility(isSolmeriaActive || hotel.isSolmeriaActive() ? View.VISIBLE : View.GONE);
        // Covers of ten characters or fewer count as no image; clearing the drawable keeps a
        // recycled row from showing another hotel's picture.
        if (hotel.getCover() != null && hotel.getCover().length() > 10) {
            ImageLoaderManager.displayImageWithBlueBackground(hotel.getCover() + "?width=200&height=200", row.cover, null);
        } else {
            row.cover.setImageDrawable(null);
        }
        return row.root;
    }

    /** The views of one row. */
    private final class Row {
        final LinearLayout root;
        final ImageView cover;
        final TextView name;
        final TextView resort;
        final TextView price;
        final TextView watch;

        /**
         * Builds the row: an 80 dp square cover, then a vertical column of four texts whose weight
         * makes it fill the remaining width.
         */
        Row(ViewGroup parent) {
            float density = parent.getResources().getDisplayMetrics().density;
            root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(cover, new LinearLayout.LayoutParams((int) (80 * density), (int) (80 * density)));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding((int) (12 * density), 0, 0, 0);
            name = text(texts, 16, UIManager.ROBOTO_MEDIUM);
            resort = text(texts, 13, UIManager.ROBOTO_LIGHT);
            price = text(texts, 16, UIManager.ROBOTO_BOLD);
            watch = text(texts, 12, UIManager.ROBOTO_REGULAR);
            // The watch text is set once here; getView only toggles its visibility.
            watch.setText("Следим за ценой");
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.setGravity(Gravity.CENTER_VERTICAL);
            // Storing the Row in the tag lets getView find these views again on reuse without
            // looking them up.
            root.setTag(this);
        }

        private TextView text(LinearLayout parent, int sizeSp, Typeface typeface) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            // With a null typeface, the text keeps the platform default.
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            parent.addView(view);
            return view;
        }
    }
}
