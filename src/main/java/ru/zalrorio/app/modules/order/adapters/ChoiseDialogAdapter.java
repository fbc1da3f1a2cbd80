/*
 * Binds a list of strings to rows inflated from row_variant, one TextView per row. getView reuses
 * recycled rows through a ViewHolder kept in the view tag and sets text and typeface on every
 * bind.
 */
package ru.zalrorio.app.modules.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class ChoiseDialogAdapter extends BaseAdapter {

    /**
     * Cached in the row tag so a recycled row skips findViewById.
     */
    static class ViewHolder {
        public TextView variant;
    }

    private ArrayList<String> mVariants;

    private Context mContext;

    public ChoiseDialogAdapter(Context context, ArrayList<String> variants) {
        // The caller's list is held by reference and must be non-null, since getCount calls size
        // on it.
        mVariants = variants;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mVariants.size();
    }

    @Override
    public Object getItem(int i) {
        return mVariants.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated and given a
        // holder; otherwise the holder stored in its tag is reused.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.row_variant, null);
            holder = new ViewHolder();

            holder.variant = (TextView) v
                    .findViewById(R.id.tv_variant);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.variant.setText(mVariants.get(i));
        holder.variant.setTypeface(UIManager.ROBOTO_REGULAR);
        return v;
    }
}
