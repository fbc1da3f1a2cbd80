/*
 * Reacts to font loading for either a chip (kind 0) or a chip drawable's state (any other kind),
 * so text is redrawn once a typeface arrives. For the chip it sets the text again and asks for
 * layout. For the drawable state it marks the state dirty and, if its callback reference still
 * yields a drawable, refreshes and invalidates that drawable.
 */
package app.chip;

import app.util.AppHelpers;

import app.drawable.ChipDrawableState;
import app.drawable.DrawableCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends AppHelpers {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    private final void clearState(int i) {
    }

    @Override // app.util.AppHelpers
    public final void onFontLoadFailed(int i) {
        switch (this.kind) {
            case 0:
                break;
            // For non-chip targets a failed load still marks the state dirty and redraws, the same
            // as a successful load.
            default: {
                ChipDrawableState chipDrawableState = (ChipDrawableState) this.target;
                chipDrawableState.dirty = true;
                DrawableCallback drawableCallback = (DrawableCallback) chipDrawableState.callbackRef.get();
                if (drawableCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.updateState();
                    chipDrawable.invalidateSelf();
                }
                break;
            }
        }
    }

    @Override // app.util.AppHelpers
    public final void onFontLoaded(Typeface typeface, boolean z) {
        switch (this.kind) {
            case 0: {
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = chip.e;
                // Setting the text again (the drawable's copy when shouldDrawText is set),
                // followed by requestLayout and invalidate, makes the chip re-measure and redraw
                // with the loaded typeface.
                chip.setText(chipDrawable.shouldDrawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default: {
                // When the flag is true, the drawable state is left untouched.
                if (z) {
                    return;
                }
                ChipDrawableState chipDrawableState = (ChipDrawableState) this.target;
                chipDrawableState.dirty = true;
                DrawableCallback drawableCallback = (DrawableCallback) chipDrawableState.callbackRef.get();
                if (drawableCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.updateState();
                    chipDrawable.invalidateSelf();
                }
                return;
            }
        }
    }
}
