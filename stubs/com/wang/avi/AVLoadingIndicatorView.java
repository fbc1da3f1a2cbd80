/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), a view library that no registry here serves.
 * A small loading indicator: three dots that beat in turn while it is shown. It has only what the app calls:
 * show()/hide() and b()/a(), the shrunk names under which other call sites reach show and hide, and
 * setIndicator(String), which keeps the chosen indicator's name (this stand-in draws the one look for every name).
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final long PERIOD_MS = 900;
    private static final long FRAME_MS = 16;
    /** A mid blue that shows on the white, blue and orange screens that hold the indicator. */
    private static final int DOT_COLOR = 0xFF059BCE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorName;
    private boolean running = true;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        paint.setColor(DOT_COLOR);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DOT_COLOR);
    }

    public void setIndicator(String indicatorName) {
        this.indicatorName = indicatorName;
        invalidate();
    }

    /** Shows the indicator and starts its animation. */
    public void show() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Stops the animation and hides the indicator. */
    public void hide() {
        running = false;
        setVisibility(GONE);
    }

    /** Same as {@link #hide()}: the name that shrunk call sites use. */
    public void a() {
        hide();
    }

    /** Same as {@link #show()}: the name that shrunk call sites use. */
    public void b() {
        show();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = w / 3f;
        float maxRadius = Math.min(slot, h) / 2f * 0.8f;
        float cy = getPaddingTop() + h / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot grows and shrinks once a period, a third of a period after the one before it.
            double phase = ((now + i * PERIOD_MS / 3) % PERIOD_MS) / (double) PERIOD_MS;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, maxRadius * scale, paint);
        }
        if (running && getVisibility() == VISIBLE) postInvalidateDelayed(FRAME_MS);
    }
}
