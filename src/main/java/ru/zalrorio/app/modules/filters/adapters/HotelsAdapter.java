/*
 * Binds a list of Hotel objects to a list-style view and shows each hotel's name in a row inflated
 * from row_hotel. getView reuses a recycled row when one is passed in. It keeps that row's
 * TextView in a ViewHolder stored as the view's tag, so findViewById runs only when a row is first
 * inflated.
 */
package ru.zalrorio.app.modules.filters.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.managers.UIManager;

public class HotelsAdapter extends BaseAdapter {
    private ArrayList<Hotel> mHotels;
    private Context mContext;

    public HotelsAdapter(Context context, ArrayList<Hotel> hotels){
        this.mHotels = hotels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mHotels.size();
    }

    @Override
    public Object getItem(int i) {
        return mHotels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View rowView = convertView;
        ViewHolder holder;
        Hotel hotel = mHotels.get(position);

        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder attached as the tag. Otherwise the holder stored here earlier is read back from
        // the tag.
        if(rowView == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_hotel, null);
            holder = new ViewHolder();
            holder.hotel = (TextView) rowView.findViewById(R.id.tv_hotel);
            rowView.setTag(holder);
        } else{
            holder = (ViewHolder) rowView.getTag();
        }

        // Text and typeface are set on every call, for new and recycled rows alike, so a reused
        // row never keeps the previous hotel's name.
        holder.hotel.setText(hotel.getName());
        holder.hotel.setTypeface(UIManager.ROBOTO_MEDIUM);

        return rowView;
    }

    static class ViewHolder{
        public TextView hotel;
    }
}
