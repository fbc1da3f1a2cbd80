/*
 * Adjusts window insets and inset bounds for a view group in one of two ways, chosen by type. With
 * type 0 the group is an InsetsHost: f hands the insets to its onApplyWindowInsets, and g measures
 * how far the host's node sits from each edge of its root. With any other type the group is a
 * ContentContainer, and both methods measure the gap between the container and its first child.
 * The gaps are clamped at zero, and when all four are zero the input is returned as is.
 */
package ui.insets;

import U0.n0_2;

import W0.v_2;

import app.view.Y_2;
import app.view.g0_2;
import app.view.t0_2;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.bridge3.ResultHolder;

import container.ContentContainer;

public final class ViewInsetsHandler extends Y_2 {
    // 0 — вставки считаются через хост-вью, иначе — по смещению первого дочернего вью.
    public final int type;
    public final ViewGroup viewGroup;

    public ViewInsetsHandler(ViewGroup viewGroup, int type) {
        // The value 1 goes to Y_2 unchanged; only type picks the branch in f and g.
        super(1);
        this.type = type;
        this.viewGroup = viewGroup;
    }

    @Override
    public final t0_2 f(t0_2 windowInsets, List list) {
        ContentContainer mContainer;
        int i = this.type;
        switch (i) {
            case 0:
                return ((InsetsHost) this.viewGroup).onApplyWindowInsets(windowInsets);
            default:
                mContainer = (ContentContainer) this.viewGroup;
                // When ignoreInsets is set, the insets pass through untouched.
                if (!mContainer.ignoreInsets) {
                    // Each gap is the child's distance from one container edge, with overlap
                    // counted as 0. For example, a 1080x1920 container whose child spans 0,100 to
                    // 1080,1820 gives gaps 0, 100, 0 and 100.
                    View childAt = mContainer.getChildAt(0);
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, mContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, mContainer.getHeight() - childAt.getBottom());
                    // Only a nonzero gap changes the insets; with the child flush on all sides,
                    // the input object is returned.
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        windowInsets = windowInsets.a.n(max, max2, max3, max4);
                        return windowInsets;
                    }
                }
                return windowInsets;
        }
    }

    @Override
    public final ResultHolder g(g0_2 state, ResultHolder bounds) {
        v_2 mNode;
        ContentContainer mContainer;
        int i2 = this.type;
        switch (i2) {
            case 0:
                mNode = (v_2) ((InsetsHost) this.viewGroup).host.E.d;
                // Gaps are measured only when the node's P.n_2 flag is set; otherwise bounds
                // passes through.
                if (mNode.P.n_2) {
                    // The node's origin comes back packed in one long, with x in the high 32 bits
                    // and y in the low 32 bits; both are clamped at 0.
                    long position = c9.b_2.E(mNode.M(0L));
                    int left = (int) (position >> 32);
                    int bottom = 0;
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (position & 0xffffffffL);
                    if (top < 0) {
                        top = 0;
                    }
                    // The root's extent is packed the same way, with width in the high bits and
                    // height in the low bits.
                    long rootExtent = n0_2.i(mNode).l();
                    int rootHeight = (int) (rootExtent & 0xffffffffL);
                    // The node's integer width and height are widened to floats and their bit
                    // patterns are packed into one long, so M maps the far corner instead of the
                    // origin.
                    long extent = mNode.c;
                    // размер упаковывается в пару float-координат дальнего угла
                    long farCorner = c9.b_2.E(mNode.M((long) Float.floatToRawIntBits((int) (extent >> 32)) << 32
                            | Float.floatToRawIntBits((int) (extent & 0xffffffffL)) & 0xffffffffL));
                    // The right and bottom gaps are the root size minus the far-corner position.
                    // For example, a 1080x2400 root with a node at 0,80 sized 1080x2200 has its
                    // far corner at 1080,2280, giving gaps 0, 80, 0 and 120.
                    int right = ((int) (rootExtent >> 32)) - ((int) (farCorner >> 32));
                    if (right < 0) {
                        right = 0;
                    }
                    // bottom starts at 0 and takes bottomGap only when it is not negative, the
                    // same clamp the other three gaps get.
                    int bottomGap = rootHeight - ((int) (0xffffffffL & farCorner));
                    if (bottomGap >= 0) {
                        bottom = bottomGap;
                    }
                    // Both rectangles of the holder are inset by the same four gaps and wrapped in
                    // a new ResultHolder tagged 7.
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        S1.c_2 modeF = (S1.c_2) bounds.value;
                        S1.c_2 bounds2 = (S1.c_2) bounds.holder;
                        S1.c_2 boundsModeA = AuthFeatureImpl.inset(modeF, left, top, right, bottom);
                        S1.c_2 boundsRangeA = AuthFeatureImpl.inset(bounds2, left, top, right, bottom);
                        return new ResultHolder(7, boundsModeA, boundsRangeA);
                    }
                }
                return bounds;
            default:
                mContainer = (ContentContainer) this.viewGroup;
                // The gaps are measured from the first child as in f, packed into an S1.c_2 and
                // read back field by field; both rectangles are then inset with t0_2.e.
                if (!mContainer.ignoreInsets) {
                    View childAt = mContainer.getChildAt(0);
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, mContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, mContainer.getHeight() - childAt.getBottom());
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        S1.c_2 bounds3 = S1.c_2.b(max, max2, max3, max4);
                        S1.c_2 modeF2 = (S1.c_2) bounds.value;
                        S1.c_2 bounds4 = (S1.c_2) bounds.holder;
                        int left2 = bounds3.a;
                        int top2 = bounds3.b;
                        int right2 = bounds3.c;
                        int bottom2 = bounds3.d;
                        S1.c_2 boundsModeA2 = t0_2.e(modeF2, left2, top2, right2, bottom2);
                        S1.c_2 boundsRangeA2 = t0_2.e(bounds4, left2, top2, right2, bottom2);
                        ResultHolder mBounds2 = new ResultHolder(7, boundsModeA2, boundsRangeA2);
                        return mBounds2;
                    }
                }
                return bounds;
        }
    }
}
