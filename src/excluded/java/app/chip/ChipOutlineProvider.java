/*
 * Supplies view outlines in two modes: mode 0 copies the chip drawable's outline, and any other
 * mode draws a circle from a HitTestableView's center and radius.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import ripple.HitTestableView;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final View view;

    public ChipOutlineProvider(View view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                Chip chip = (Chip) this.view;
                ChipDrawable chipDrawable = chip.e;
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // With no drawable, the outline is made fully transparent.
                    outline.setAlpha(0.0f);
                    return;
                }
            default:
                HitTestableView hitTestableView = (HitTestableView) this.view;
                int[] iArr = hitTestableView.center;
                if (iArr != null) {
                    int i = iArr[0];
                    float f = hitTestableView.radius;
                    int i2 = iArr[1];
                    // The bounds are the center plus or minus the radius, truncated to int; for
                    // example, center (50, 40) with radius 10.5 gives (39, 29, 60, 50).
                    outline.setOval((int) (i - f), (int) (i2 - f), (int) (i + f), (int) (i2 + f));
                    // outlineAlpha is read on a 0-255 scale and mapped to 0-1, so 255 gives 1.0.
                    outline.setAlpha(hitTestableView.outlineAlpha / 255.0f);
                    outline.offset(0, hitTestableView.outlineOffsetY);
                    return;
                }
                return;
        }
    }
}
