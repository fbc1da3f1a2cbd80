/*
 * Supplies list rows that each show one plain string from the given list in a light Roboto face,
 * reusing recycled rows through a ViewHolder kept in the row's tag.
 */
package ru.zalrorio.app.modules.tours.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class AttributesListAdapter extends BaseAdapter
{
    /**
     * Held by reference, so the caller's edits appear on the next redraw; it must not be null,
     * because getCount reads it directly.
     */
    private ArrayList<String> mAttributes;
    private Context mContext;

    public AttributesListAdapter(Context context, ArrayList<String> list)
    {
        this.mAttributes = list;
        this.mContext = context;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;

        ViewHolder holder;

        // Only a freshly inflated row is searched for its TextView; a recycled row takes the
        // cached holder from its tag.
        if (vi == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            vi = inflater.inflate(R.layout.row_attribute_list_item, null);

            holder = new ViewHolder();
            holder.attribute = (TextView)vi.findViewById(R.id.tv_attribute);

            vi.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)vi.getTag();
        }

        holder.attribute.setText(mAttributes.get(position));
        holder.attribute.setTypeface(UIManager.ROBOTO_LIGHT);

        return vi;
    }

    static class ViewHolder
    {
        public TextView attribute;
    }
}
