/*
 * Public view fields for a card row, assigned and read directly by callers.
 */
package app.resort;

import android.widget.ImageView;
import android.widget.TextView;

public final class CardHolder {
    public ImageView image;
    public TextView title;
    public TextView subtitle;
    public TextView price;
    public TextView oldPrice;
    public TextView badge;
}
