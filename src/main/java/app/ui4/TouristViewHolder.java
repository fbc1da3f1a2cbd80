/*
 * Caches a document row's three text views and icon for reuse.
 */
package app.ui4;

import android.widget.ImageView;
import android.widget.TextView;

public final class TouristViewHolder {
    public TextView title;
    public TextView subtitle;
    public TextView detail;
    public ImageView icon;
}
