/*
 * Caches a header row's title view and divider view.
 */
package app.resort;

import android.view.View;
import android.widget.TextView;

public final class HeaderHolder {
    public TextView title;
    public View divider;
}
