/*
 * Adapts another object into a Drawable, with kind choosing how wrapped is cast and read. Kind 0
 * treats wrapped as a Renderable and hands draw to it. Any other kind treats wrapped as an
 * ActionBarContainer and draws that container's drawable fields according to its g and h flags.
 * getOutline reads the container only for kind 1. Opacity, alpha and color filter calls give the
 * same result for every kind.
 */
package image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class WrappedDrawable extends Drawable {
    public final int kind;
    public final Object wrapped;

    public WrappedDrawable(int i, Object obj) {
        super();
        this.kind = i;
        this.wrapped = obj;
    }

    private final void applyAlpha(int alpha) {}

    private final void applyLevel(int level) {}

    private final void applyFilterA(ColorFilter colorFilter) {}

    private final void applyFilterB(ColorFilter colorFilter) {}

    @Override
    public final void draw(Canvas canvas) {
        Drawable drawable2;
        Drawable drawable1;
        switch (this.kind) {
        case 0:
            ((Renderable)this.wrapped).draw(canvas);
            return;
        default:
            // When g is set, only f is drawn. Otherwise d is drawn first and e is drawn on top of
            // it only when h is set. Each field is null-checked, so a missing drawable is skipped.
            if (((ActionBarContainer)this.wrapped).g) {
                Drawable drawable = ((ActionBarContainer)this.wrapped).f;
                if (drawable != null) {
                    drawable.draw(canvas);
                }
            } else {
                drawable1 = ((ActionBarContainer)this.wrapped).d;
                if (drawable1 != null) {
                    drawable1.draw(canvas);
                }
                drawable2 = ((ActionBarContainer)this.wrapped).e;
                if (drawable2 != null) {
                    if (((ActionBarContainer)this.wrapped).h) drawable2.draw(canvas);
                }
            }
            break;
        }
    }

    @Override
    public final int getOpacity() {
        // Every kind, including unlisted ones, reports opacity 0.
        switch (this.kind) {
        case 0:
            return 0;
        case 1:
            return 0;
        }
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        // Only kind 1 reads the container. Kind 0 and any other kind use the default Drawable
        // outline.
        switch (this.kind) {
        case 1:
            if (((ActionBarContainer)this.wrapped).g) {
                if (((ActionBarContainer)this.wrapped).f != null) {
                    ((ActionBarContainer)this.wrapped).d.getOutline(outline);
                }
            } else {
                // With g clear, the outline comes from d, and only when d is present.
                if (((ActionBarContainer)this.wrapped).d != null) {
                    ((ActionBarContainer)this.wrapped).d.getOutline(outline);
                }
            }
            break;
        default:
            super.getOutline(outline);
            break;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha is ignored for every kind, and nothing is passed on to wrapped.
        switch (this.kind) {
            case 0:
                return;

            case 1:
                return;
        }
    
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Color filters are ignored for every kind in the same way as alpha.
        switch (this.kind) {
            case 0:
                return;

            case 1:
                return;
        }
    
    }
}
