/*
 * Shows a list of countries, one row each with the name, a visa label and a radio mark for the
 * country whose id matches the preselected one. Rows reuse recycled views through a ViewHolder
 * kept in the view tag, and every field is rewritten on each bind.
 */
package ru.zalrorio.app.modules.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.managers.UIManager;

public class CountriesAdapter extends BaseAdapter{
    private Context mContext;

    private ArrayList<Country> mCountries;
    private Country mSelectedCountry;

    /**
     * countries must be non-null because getCount reads its size directly; selectedCountry may be
     * null, which leaves every row unchecked.
     */
    public CountriesAdapter(Context context, ArrayList<Country> countries, Country selectedCountry){
        mCountries = countries;
        mContext = context;
        mSelectedCountry = selectedCountry;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        ViewHolder holder;
        if(vi == null) {
            vi = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_country, null);

            holder = new ViewHolder();
            holder.country = (TextView) vi.findViewById(R.id.tv_country);
            holder.visa = (TextView) vi.findViewById(R.id.tv_visa);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder)vi.getTag();
        }

        holder.country.setText(mCountries.get(i).getName());
        holder.country.setTypeface(UIManager.ROBOTO_MEDIUM);

        holder.visa.setTypeface(UIManager.ROBOTO_REGULAR);
        holder.visa.setVisibility(View.VISIBLE);
        holder.visa.setText("test");
        // The checks run in order, so the online visa wins: a country flagged both online and
        // required shows "Онлайн-виза", and one with neither flag shows "Без визы".
        if(mCountries.get(i).isVisaOnline()){
            holder.visa.setText("Онлайн-виза");
        } else if(mCountries.get(i).isVisaRequired()){
                holder.visa.setText("Виза");
        } else {
            holder.visa.setText("Без визы");
        }

        // The match is by id, not by object identity, so a separate Country instance with the same
        // id still marks the row.
        if(mSelectedCountry != null && mCountries != null && mSelectedCountry.getId() == mCountries.get(i).getId()){
            holder.check.setBackgroundResource(R.drawable.ic_radiobutton_checked);
        } else {
            holder.check.setBackgroundResource(R.drawable.ic_radiobutton_unchecked);
        }

        return vi;
    }

    static class ViewHolder {
        public TextView country;
        public TextView visa;
        public ImageView check;
    }
}
