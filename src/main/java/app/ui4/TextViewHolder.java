/*
 * Caches a text row's TextView in the view tag for reuse.
 */
package app.ui4;

import android.widget.TextView;

public final class TextViewHolder {
    public TextView text;
}
