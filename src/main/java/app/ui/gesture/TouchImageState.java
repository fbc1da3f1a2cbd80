/*
 * Mutable holder of a zoom level, X and Y translation, and an ImageView scale type.
 */
package app.ui.gesture;

import android.widget.ImageView;

public final class TouchImageState {
    public float savedZoom;
    public float savedTranslateY;
    public float savedTranslateX;
    public ImageView.ScaleType savedScaleType;
}
