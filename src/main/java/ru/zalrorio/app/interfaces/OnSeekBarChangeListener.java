package ru.zalrorio.app.interfaces;

/** Hears the selected range of a price bar each time the bar is drawn. */
public interface OnSeekBarChangeListener {
    void onSeekBarChane(float min, float max);
}
