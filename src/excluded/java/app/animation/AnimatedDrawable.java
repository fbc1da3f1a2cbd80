/*
 * Drawable subclass exposing a mutable array of animated float values.
 */
package app.animation;

import app.drawables.DrawableBase;

public final class AnimatedDrawable extends DrawableBase {
    public float[] animatedValues;
}
