/*
 * Stand-in for SpinKitView (com.github.ybq.android.spinkit), a view library that no registry here serves.
 * The app only places it in a layout, looks it up and shows or hides it: an indeterminate ProgressBar (the
 * platform's own spinner) does that work.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
