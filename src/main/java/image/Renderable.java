package image;

import android.graphics.Canvas;

/**
 * Interface for objects that can be drawn on a Canvas.
 */
public interface Renderable {
    void draw(Canvas canvas);

    int getHeight();

    /**
     * Size is a long, unlike the int width and height.
     */
    long getSize();

    int getWidth();

    boolean isVisible();
}
