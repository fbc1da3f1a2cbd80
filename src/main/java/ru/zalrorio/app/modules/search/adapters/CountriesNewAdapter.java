/*
 * Renders a mixed list of countries, resorts, hotels and title rows, choosing the layout and
 * contents from each element's runtime type. If the list holds any Resort or Hotel, it is treated
 * as search results: country rows lose their radio mark and title rows get wider side margins.
 * Country rows show a visa label and a radio mark matched by id against the preselected country.
 * Resort and hotel rows show their country's name underneath instead, with no mark. Each row is
 * inflated fresh because one list mixes layouts.
 */
package ru.zalrorio.app.modules.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.UIManager;

public class CountriesNewAdapter extends BaseAdapter{
    private Context mContext;

    private ArrayList<BaseObject> mCountries;
    private Country mSelectedCountry;
    /**
     * Set once in the constructor and never recomputed, so later changes to the list do not update
     * it.
     */
    private boolean isSearch = false;
    public CountriesNewAdapter(Context context, ArrayList<BaseObject> countries, Country selectedCountry){
        mCountries = countries;
        mContext = context;
        mSelectedCountry = selectedCountry;
        // A null list becomes empty, so getCount returns 0 rather than throwing.
        if (mCountries == null)
            mCountries = new ArrayList<>();

        // A single Resort or Hotel anywhere in the list is enough; the loop keeps going after a
        // match, but the result does not change.
        for (int i = 0; i < mCountries.size(); i++){
            if (mCountries.get(i) instanceof Resort || mCountries.get(i) instanceof Hotel){
                isSearch = true;
            }
        }
    }

    @Override
    public int getCount() {
        return mCountries.size();
    }

    @Override
    public Object getItem(int i) {
        return mCountries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        ViewHolder holder;

        // The passed-in view is replaced, not reused; an element that is none of the four types
        // returns the passed-in view unchanged, which may be null.
        if(mCountries.get(i) instanceof Country) {
            vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_desinition, null);
            holder = new ViewHolder();
            holder.country = (TextView) vi.findViewById(R.id.tv_country);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);
            holder.description = (TextView) vi.findViewById(R.id.tv_description);
            vi.setTag(holder);
            holder.country.setText(((Country) mCountries.get(i)).getName());
            holder.country.setTypeface(UIManager.ROBOTO_MEDIUM);

            holder.description.setTypeface(UIManager.ROBOTO_REGULAR);
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setTextColor(0xa0ffffff);
            // Online visa wins over required: a country with both flags shows "Онлайн-виза", and
            // one with neither shows "Без визы".
            if (((Country) mCountries.get(i)).isVisaOnline()) {
                holder.description.setText("Онлайн-виза");
            } else if (((Country) mCountries.get(i)).isVisaRequired()) {
                holder.description.setText("Виза");
            } else {
                holder.description.setText("Без визы");
            }

            // The match is by id; a null selected country leaves every country row unchecked.
            if (mSelectedCountry != null && mCountries != null && mSelectedCountry.getId() == ((Country) mCountries.get(i)).getId()) {
                holder.check.setBackgroundResource(R.drawable.ic_radiobutton_checked);
            } else {
                holder.check.setBackgroundResource(R.drawable.ic_radiobutton_unchecked);
            }

            // In search mode the mark is hidden after being set, so search results show no
            // selection.
            if (isSearch)
                holder.check.setVisibility(View.GONE);
        }

        if (mCountries.get(i) instanceof Resort){
            vi = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_desinition, null);
            holder = new ViewHolder();
            holder.country = (TextView) vi.findViewById(R.id.tv_country);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);
            holder.description = (TextView) vi.findViewById(R.id.tv_description);
            vi.setTag(holder);
            holder.country.setText(((Resort) mCountries.get(i)).getName());
            holder.country.setTypeface(UIManager.ROBOTO_MEDIUM);

            // The resort's country must be non-null, or this line throws.
            holder.description.setText(((Resort)mCountries.get(i)).getCountry().getName());
            holder.description.setTypeface(UIManager.ROBOTO_REGULAR);
            holder.check.setVisibility(View.GONE);
        }

        if (mCountries.get(i) instanceof Hotel){
            vi = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_desinition, null);
            holder = new ViewHolder();
            holder.country = (TextView) vi.findViewById(R.id.tv_country);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);
            holder.description = (TextView) vi.findViewById(R.id.tv_description);
            vi.setTag(holder);
            holder.country.setText(((Hotel)mCountries.get(i)).getName());
            holder.country.setTypeface(UIManager.ROBOTO_MEDIUM);

            holder.description.setText(((Hotel)mCountries.get(i)).getCountry().getName());
            holder.description.setTypeface(UIManager.ROBOTO_REGULAR);
            holder.check.setVisibility(View.GONE);
        }

        // Title rows use their own layout and fill only the title text; the holder's other fields
        // stay null.
        if (mCountries.get(i) instanceof UniversalObject){
            vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_destination_title, null);
            holder = new ViewHolder();
            holder.country = (TextView) vi.findViewById(R.id.tv_title);
            if (isSearch){
                // The margins are given in dp and scaled to pixels by screen density, so at
                // density 2.0 the 22 and 16 become 44 and 32 pixels; the cast assumes the title's
                // parent is a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.country.getLayoutParams();
                Float scale = mContext.getResources().getDisplayMetrics().density;
                lp.setMargins((int)(22 * scale), 0, (int)(16*scale), 0);
            }

            vi.setTag(holder);
            holder.country.setText(((UniversalObject)mCountries.get(i)).getString());
            holder.country.setTypeface(UIManager.ROBOTO_LIGHT);
        }

        return vi;
    }

    static class ViewHolder {
        public TextView country;
        public TextView description;
        public ImageView check;
    }
}
