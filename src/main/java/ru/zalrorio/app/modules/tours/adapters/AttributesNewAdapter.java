/*
 * Supplies list rows for HotelAttribute objects. Each row shows an icon picked by the attribute's
 * id, the attribute's name as the title, and its sub-attribute strings joined into a description.
 * getView reuses a recycled row through the ViewHolder in its tag or inflates a new one, then
 * fills all three views from the attribute at that position. getCount returns 0 for a null list,
 * but getItem and getView read the list directly.
 */
package ru.zalrorio.app.modules.tours.adapters;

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

public class AttributesNewAdapter extends BaseAdapter
{
    private ArrayList<HotelAttribute> mAttributes;
    private Context mContext;

    public AttributesNewAdapter(Context context, ArrayList<HotelAttribute> list)
    {
        mAttributes = list;
        mContext = context;
    }

    @Override
    public int getCount()
    {
        return mAttributes == null?0:mAttributes.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return mAttributes.get(pos);
    }

    @Override
    public long getItemId(int id)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;

        ViewHolder holder;

        // Child views are looked up only once, when a row is first inflated, and are then cached
        // in its tag.
        if (vi == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            vi = inflater.inflate(R.layout.row_attribute_new, null);

            holder = new ViewHolder();
            holder.tvTitle = (TextView)vi.findViewById(R.id.tv_title);
            holder.tvDescriptiom = (TextView)vi.findViewById(R.id.tv_description);
            holder.mIvIcon = (ImageView)vi.findViewById(R.id.iv_icon);

            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }

        HotelAttribute attribute = mAttributes.get(position);

        String title = attribute.getName();
        // An id missing from the switch leaves resId at 0, and that 0 is then set as the icon.
        int resId = 0;
        switch (attribute.getId())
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

        // An empty sub-attribute list gets one empty string added through getAttributes(), so
        // get(0) below has an element and the description comes out empty.
        if (attribute.getAttributes().size() == 0)
        {
            attribute.getAttributes().add("");
        }

        String description = attribute.getAttributes().get(0);

        // Each entry after the first is joined with a comma and a space; for example, [Wi-Fi,
        // Pool, Bar] becomes "Wi-Fi, Pool, Bar".
        for (int i = 1; i < attribute.getAttributes().size(); i++)
        {
            description += ", " + attribute.getAttributes().get(i);
        }

        holder.tvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.tvTitle.setText(title);
        holder.tvDescriptiom.setTypeface(UIManager.ROBOTO_LIGHT);
        holder.tvDescriptiom.setText(description);
        holder.mIvIcon.setImageResource(resId);

        return vi;
    }

    /**
     * Child views of one row, cached in the row's tag.
     */
    static class ViewHolder
    {
        public TextView tvTitle;
        public TextView tvDescriptiom;
        public ImageView mIvIcon;
    }
}
