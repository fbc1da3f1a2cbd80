/*
 * Mutable holder for two TextView references, both null until a caller assigns them.
 */
package widget;

import android.widget.TextView;

public final class TextViewPair
{
    public TextView titleView;

    public TextView subtitleView;
}
