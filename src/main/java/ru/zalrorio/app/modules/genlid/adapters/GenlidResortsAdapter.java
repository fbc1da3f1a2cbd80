/*
 * Binds a list of Resort objects to rows of the shared row_country layout, showing each name with
 * a checkbox icon. Unlike the country adapter, it holds no selection of its own. Each row reads
 * its Resort's isSelected flag, so several rows can be checked at once, and changes appear when
 * the list redraws.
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
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.managers.UIManager;

public class GenlidResortsAdapter extends BaseAdapter {
    private ArrayList<Resort> mResorts;
    private Context mContext;

    public GenlidResortsAdapter(Context context, ArrayList<Resort> resorts) {
        mResorts = resorts;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mResorts.size();
    }

    @Override
    public Object getItem(int position) {
        return mResorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row caches its two child views in a ViewHolder tag, and recycled rows reuse them
        // instead of calling findViewById again.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_country, null);

            holder = new ViewHolder();
            holder.resort = (TextView) convertView.findViewById(R.id.tv_country);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.resort.setTextColor(0xFF1F2426);
        holder.resort.setText(mResorts.get(position).getName());

        // Both branches set the icon, so a recycled row never keeps the previous resort's checked
        // state.
        if (mResorts.get(position).isSelected()) {
            holder.check.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            holder.check.setBackgroundResource(R.drawable.checkbox_unchecked);
        }

        holder.resort.setTypeface(UIManager.ROBOTO_MEDIUM);

        return convertView;
    }

    static class ViewHolder {
        public TextView resort;
        public ImageView check;
    }
}
