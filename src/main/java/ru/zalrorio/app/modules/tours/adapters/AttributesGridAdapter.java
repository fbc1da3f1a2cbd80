/*
 * Supplies grid cells for a list of HotelAttribute objects, each cell showing an icon picked by
 * the attribute's id and the attribute's name as a two-line title. getView either reuses a
 * recycled cell through the ViewHolder in its tag or inflates a new one, then fills the cell from
 * the attribute at that position. The list is kept by reference, so the caller's later changes to
 * it show on the next redraw.
 */
package ru.zalrorio.app.modules.tours.adapters;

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
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.managers.UIManager;

public class AttributesGridAdapter extends BaseAdapter
{
    /**
     * Must not be null, because getCount and getItem read it directly.
     */
    private ArrayList<HotelAttribute> mAttributes;
    private Activity mActivity;

    public AttributesGridAdapter(Activity activity, ArrayList<HotelAttribute> list)
    {
        mActivity = activity;
        mAttributes = list;
    }

    @Override
    public int getCount()
    {
        return mAttributes.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return mAttributes.get(pos);
    }

    @Override
    public long getItemId(int id)
    {
        // Every cell reports id 0, so cells cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;

        ViewHolder holder;

        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // child views are looked up once and cached in its tag.
        if (vi == null)
        {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            vi = inflater.inflate(R.layout.row_attribute_grid_item, null);

            holder = new ViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.tv_title);
            holder.icon = (ImageView) vi.findViewById(R.id.iv_logo);

            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) vi.getTag();
        }

        // An id not listed below, such as 9, leaves resId at 0, and that 0 is passed to the icon
        // as is.
        int resId = 0;
        switch (mAttributes.get(position).getId())
        {
            case 8: resId = R.drawable.bage_icon_place_beach; break;
            case 11: resId = R.drawable.bage_icon_infrastructure; break;
            case 12: resId = R.drawable.bage_icon_services_business; break;
            case 13: resId = R.drawable.bage_icon_rooms; break;
            case 14: resId = R.drawable.bage_icon_services_hotel; break;
            case 15: resId = R.drawable.bage_icon_services_beach; break;
            case 16: resId = R.drawable.bage_icon_children; break;
            case 17: resId = R.drawable.bage_icon_sport; break;
            case 18: resId = R.drawable.bage_icon_beach; break;
            case 19: resId = R.drawable.bage_icon_type_beach; break;
            case 20: resId = R.drawable.bage_icon_beauty; break;
            case 21: resId = R.drawable.bage_icon_entertainment; break;
            case 22: resId = R.drawable.bage_icon_food; break;
            case 23: resId = R.drawable.bage_icon_features; break;
            case 24: resId = R.drawable.bage_icon_special_room; break;
            case 25: resId = R.drawable.bage_icon_room_outdoor; break;
            case 26: resId = R.drawable.bage_icon_ski_lift; break;
        }

        holder.icon.setImageResource(resId);

        holder.title.setTypeface(UIManager.ROBOTO_REGULAR);
        holder.title.setMaxLines(2);
        // The appended newline gives a one-line name an empty second line, and the two-line cap
        // limits longer names, so each title spans two lines and the cells line up.
        holder.title.setText(mAttributes.get(position).getName() + "\n");

        return vi;
    }

    /**
     * Child views of one cell, cached in the cell's tag so a recycled cell skips findViewById.
     */
    static class ViewHolder
    {
        public TextView title;
        public ImageView icon;
    }
}
