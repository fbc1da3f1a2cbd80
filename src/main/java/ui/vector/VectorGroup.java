/*
 * Holds one group's name, transform and clip path data, plus a new, empty children list. The mask
 * selects defaults: each set bit replaces its parameter. Bit 1 sets the name to empty, bits 2 to
 * 128 set the translations, pivots and rotation to 0 and the scales to 1, and bit 256 sets the
 * clip path data to Defaults.DEFAULT_VALUE.
 */
package ui.vector;

import java.util.ArrayList;
import java.util.List;

public final class VectorGroup {

    public final String name;
    public final float translationX;
    public final float translationY;
    public final float pivotX;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float pivotY;
    public final List clipPathData;
    public final ArrayList children;

    /**
     * Parameters run translations, pivotX, scales, rotation, then pivotY, so pivotY comes after
     * rotation. Example: mask 48 sets bits 16 and 32, which resets only scaleX and scaleY to 1.
     */
    public VectorGroup(String name, float translationX, float translationY, float pivotX, float scaleX, float scaleY, float rotation, float pivotY, List clipPathData, int mask) {
        if ((mask & 256) != 0) {
            clipPathData = Defaults.DEFAULT_VALUE;
        }
        ArrayList children = new ArrayList();
        if ((mask & 1) != 0) {
            name = "";
        }
        if ((mask & 2) != 0) {
            translationX = 0.0f;
        }
        if ((mask & 4) != 0) {
            translationY = 0.0f;
        }
        if ((mask & 8) != 0) {
            pivotX = 0.0f;
        }
        if ((mask & 16) != 0) {
            scaleX = 1.0f;
        }
        if ((mask & 32) != 0) {
            scaleY = 1.0f;
        }
        if ((mask & 64) != 0) {
            rotation = 0.0f;
        }
        if ((mask & 128) != 0) {
            pivotY = 0.0f;
        }
        this.name = name;
        this.translationX = translationX;
        this.translationY = translationY;
        this.pivotX = pivotX;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.pivotY = pivotY;
        this.clipPathData = clipPathData;
        this.children = children;
    }
}
