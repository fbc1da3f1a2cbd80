/*
 * Part of the stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The
 * published 1.4.3 is served, but the app subclasses the fork's month pager adapter, month view and day view through
 * members that are package-private or absent there (see MaterialCalendarView), so the fork is replaced wholly.
 * DirectionButton: the header's previous/next month button, an ImageView that the app builds and fills itself.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.widget.ImageView;

public class DirectionButton extends ImageView {
    public DirectionButton(Context context) {
        super(context);
        setClickable(true);
    }

    /** Dims the button while it has nowhere to go. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.3f);
    }
}
