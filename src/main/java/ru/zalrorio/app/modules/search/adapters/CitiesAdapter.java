/*
 * Lists the cities held by the shared DataManager, one row each with a name and a radio mark. The
 * mark is checked for the city whose id equals the id given at construction. Rows are recycled
 * through a ViewHolder stored in each view's tag.
 */
package ru.zalrorio.app.modules.search.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.UIManager;

public class CitiesAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<BaseObject> mCities;
    private int mSelectId;

    /**
     * A null list from DataManager becomes an empty one, so getCount returns 0 instead of
     * throwing; getView casts every element to City, so the list must hold only City objects.
     */
    public CitiesAdapter(Activity context, int selectid) {
        mCities = DataManager.getInstance(context).getCities();
        if (mCities == null) {
            mCities = new ArrayList<BaseObject>();
        }
        mContext = context;
        mSelectId = selectid;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    @Override
    public Object getItem(int i) {
        return mCities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        ViewHolder holder;
        if (vi == null) {
            vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_city, null);

            holder = new ViewHolder();
            holder.city = (TextView) vi.findViewById(R.id.tv_city);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder)vi.getTag();
        }

        holder.city.setText(((City)mCities.get(i)).getName());
        holder.city.setTypeface(UIManager.ROBOTO_MEDIUM);

        // Both branches set the mark, so a recycled row never keeps the previous city's state;
        // with selectid 7, only the row whose city id is 7 shows the checked icon.
        if(mSelectId == ((City)mCities.get(i)).getId()){
            holder.check.setBackgroundResource(R.drawable.ic_radiobutton_checked);
        } else {
            holder.check.setBackgroundResource(R.drawable.ic_radiobutton_unchecked);
        }

        return vi;
    }

    static class ViewHolder {
        public TextView city;
        public ImageView check;
    }

}
