/*
 * Caches one resort row's views; ResortAdapter stores it as the row's tag so reused rows skip
 * findViewById.
 */
package app.resort;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ResortHolder {
    public TextView name;
    public View divider;
    public ImageView icon;
    public TextView sectionTitle;

    public RelativeLayout container;
}
