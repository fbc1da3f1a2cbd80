/*
 * Feeds a resort list into an AdapterView, reusing rows through a ResortHolder kept in each view's
 * tag. Rows found in favorites get a highlighted background and a filled star, and only the last
 * row shows its divider. A section heading appears at the first row and wherever isPopular differs
 * from the previous row, so unsorted input repeats headings. resorts, favorites and context must
 * be set before the adapter is used.
 */
package app.resort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.bridge.BaseActivity;
import auth.ClickHandler;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.managers.UIManager;

public final class ResortAdapter extends BaseAdapter {
    public ArrayList<Resort> resorts;
    public ArrayList<Resort> favorites;
    public BaseActivity context;

    @Override
    public final int getCount() {
        return resorts.size();
    }

    @Override
    public final Object getItem(int i) {
        return resorts.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        ResortHolder holder;
        View view;
        if (v == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_resort, null);
            holder = new ResortHolder();
            holder.name = view.findViewById(R.id.resort_name);
            holder.divider = view.findViewById(R.id.divider);
            holder.icon = view.findViewById(R.id.star_icon);
            holder.sectionTitle = view.findViewById(R.id.tv_resort_section_title);
            holder.container = view.findViewById(R.id.rv_resort_container);
            view.setTag(holder);
        } else {
            view = v;
            holder = (ResortHolder) v.getTag();
        }
        // Reset before deciding, because a recycled view may still show the divider from an
        // earlier position.
        holder.divider.setVisibility(View.GONE);
        if (position == this.resorts.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.name.setText((this.resorts.get(position)).resortName);
        // ArrayList.contains compares with equals and scans favorites linearly for each row bound.
        if (this.favorites.contains(this.resorts.get(position))) {
            holder.container.setBackgroundResource(R.drawable.rounded_corners_yellow);
            holder.icon.setImageResource(R.drawable.star_on);
        } else {
            holder.container.setBackgroundResource(R.color.white);
            holder.icon.setImageResource(R.drawable.star_off);
        }
        holder.sectionTitle.setVisibility(View.GONE);
        if (position == 0) {
            holder.sectionTitle.setVisibility(View.VISIBLE);
            if ((this.resorts.get(position)).isPopular) {
                holder.sectionTitle.setText("Популярные курорты");
            } else {
                holder.sectionTitle.setText("Остальные");
            }
        } else if ((this.resorts.get(position)).isPopular != (this.resorts.get(position - 1)).isPopular) {
            holder.sectionTitle.setVisibility(View.VISIBLE);
            if ((this.resorts.get(position)).isPopular) {
                holder.sectionTitle.setText("Популярные курорты");
            } else {
                holder.sectionTitle.setText("Остальные");
            }
        }
        UIManager.applyStyles((ViewGroup) view);
        // A fresh ClickHandler is attached on each bind, including rows whose heading is hidden.
        holder.sectionTitle.setOnClickListener(new ClickHandler(28));
        return view;
    }
}
