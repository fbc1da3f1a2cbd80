/*
 * Lists resorts, one row each with a name and a checkbox mark that reflects the Resort's own
 * selected flag, reusing the country row layout. Recycled views are reused through a ViewHolder
 * stored in the view tag.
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
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.managers.UIManager;

public class ResortsAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<Resort> mResorts;

    /**
     * resorts must be non-null because getCount reads its size directly; the list is held by
     * reference, so selection changes on the Resort objects show on the next redraw.
     */
    public ResortsAdapter(Context context, ArrayList<Resort> resorts){
        mResorts = resorts;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mResorts.size();
    }

    @Override
    public Object getItem(int i) {
        return mResorts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        ViewHolder holder;

        if(vi == null) {
            vi = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_country, null);

            holder = new ViewHolder();
            // The country row's name field holds the resort name here, and its visa field is left
            // untouched.
            holder.resort = (TextView) vi.findViewById(R.id.tv_country);
            holder.check = (ImageView) vi.findViewById(R.id.iv_check);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder)vi.getTag();
        }

        holder.resort.setText(mResorts.get(i).getName());

        // Selection lives on each Resort rather than in the adapter, and both branches set the
        // icon, so a recycled row never keeps an old state.
        if(mResorts.get(i).isSelected()){
            holder.check.setBackgroundResource(R.drawable.check_on);
        } else {
            holder.check.setBackgroundResource(R.drawable.check_off);
        }
        holder.resort.setTypeface(UIManager.ROBOTO_MEDIUM);

        return vi;
    }

    static class ViewHolder {
        public TextView resort;
        public ImageView check;
    }
}
