/*
 * Binds a list of Country objects to rows of the row_country layout, showing each name and a radio
 * icon. The icon is on only for the row whose id equals the selected country's id. Rows are reused
 * through a ViewHolder stored as the view tag, and the selection can be changed through
 * setSelectedCountry.
 */
package ru.zalrorio.app.modules.genlid.adapters;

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

public class GenlidCountryAdapter extends BaseAdapter {
    private ArrayList<Country> mCountries;
    private Context            mContext;
    private Country mSelectedCountry;

    public GenlidCountryAdapter(Context context, ArrayList<Country> countries, Country selectedCountry) {
        mCountries = countries;
        mContext = context;
        mSelectedCountry = selectedCountry;
    }

    @Override
    public int getCount() {
        return mCountries.size();
    }

    @Override
    public Object getItem(int position) {
        return mCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    /**
     * When a selection already exists, its id is overwritten in place instead of swapping the
     * reference, so the Country object passed to the constructor changes too. Only when no
     * selection exists is the argument itself stored. Rows show the change the next time getView
     * runs.
     */
    public void setSelectedCountry(Country selectedCountry) {
        if (mSelectedCountry != null) {
            mSelectedCountry.setId(selectedCountry.getId());
        } else {
            mSelectedCountry = selectedCountry;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_country, null);

            holder = new ViewHolder();
            holder.country = (TextView) convertView.findViewById(R.id.tv_country);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.country.setTextColor(0xFF1F2426);
        holder.country.setText(mCountries.get(position).getName());
        holder.country.setTypeface(UIManager.ROBOTO_MEDIUM);

        // Matching is by id, not by object identity. For example, a selected id of 5 turns the
        // radio on for whichever row holds id 5. Every other row is set back to off, which a
        // recycled view needs.
        if (mSelectedCountry != null && mCountries != null && mSelectedCountry.getId() == mCountries.get(position).getId()) {
            holder.check.setBackgroundResource(R.drawable.radio_on);
        } else {
            holder.check.setBackgroundResource(R.drawable.radio_off);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView country;
        public ImageView check;
    }
}
