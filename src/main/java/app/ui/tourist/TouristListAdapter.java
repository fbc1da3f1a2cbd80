/*
 * Supplies the rows of an Android list from a raw list whose element type depends on kind. getView
 * reuses a recycled row when one is passed in, otherwise inflates a platform one- or two-line
 * layout, then fills text1 (and text2 for kind 5) by casting the item. items may be left null:
 * getCount then reports 0, so no row is requested.
 */
package app.ui.tourist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import ru.zalrorio.app.dataclasses.Bank;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

/**
 * List adapter for the plain picker lists; kind picks the item type and row:
 * 1 banks (SbpBankDialog), 2 support categories (strings), 3 support questions, 4 hotels found by
 * name, 5 saved search criteria with their minimal price once it is known. The caller sets items
 * and context (or activity) before the adapter is given to the list.
 */
public final class TouristListAdapter extends BaseAdapter {
    public final int kind;
    public ArrayList items;
    public Context context;
    public Activity activity;

    public TouristListAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows until items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move whenever items changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean twoLines = kind == 5;
        View row = convertView;
        if (row == null) {
            // An explicit context wins over the activity; the parent's context is the last
            // fallback.
            Context ctx = context != null ? context : activity != null ? activity : parent.getContext();
            row = LayoutInflater.from(ctx).inflate(twoLines ? android.R.layout.simple_list_item_2
                    : android.R.layout.simple_list_item_1, parent, false);
        }
        TextView title = row.findViewById(android.R.id.text1);
        // The casts below assume items holds the type for kind; a mismatch throws
        // ClassCastException.
        Object item = items.get(position);
        switch (kind) {
            case 1:
                title.setText(((Bank) item).bankName);
                break;
            case 2:
                title.setText((String) item);
                break;
            case 3:
                title.setText(((Question) item).title);
                break;
            case 4:
                title.setText(((Hotel) item).getName());
                break;
            case 5: {
                TourCriteria criteria = (TourCriteria) item;
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                // A missing start date leaves the end as " – " plus the date; both missing gives
                // an empty title.
                StringBuilder dates = new StringBuilder();
                if (criteria.dateFrom != null) {
                    dates.append(format.format(criteria.dateFrom));
                }
                if (criteria.dateTo != null) {
                    dates.append(" – ").append(format.format(criteria.dateTo));
                }
                title.setText(dates.toString());
                TextView details = row.findViewById(android.R.id.text2);
                // With 2 adults and 0 children this gives "Взрослых: 2"; 1 child adds ", детей:
                // 1".
                String people = "Взрослых: " + criteria.adults
                        + (criteria.children > 0 ? ", детей: " + criteria.children : "");
                // The minimal price arrives after the list is shown; 0 means not known yet.
                details.setText(criteria.minPrice > 0
                        ? String.format("%s · от %,d ₽", people, criteria.minPrice) : people);
                break;
            }
            // Unknown kinds fall back to the item's toString, or "null".
            default:
                title.setText(String.valueOf(item));
                break;
        }
        // Only freshly inflated rows get the typeface pass; a recycled row already had it applied
        // when it was first inflated.
        if (convertView == null && row instanceof ViewGroup) {
            UIManager.applyTypefaceByTag((ViewGroup) row);
        }
        return row;
    }
}
