/*
 * Places already-measured children for the circular layout. It puts the optional selector at the
 * origin, spaces the items evenly around a circle centered in the constraints, and centers the
 * optional inner item. It uses only values captured at measure time.
 */
package app.search.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadialLayoutPlacer implements Function1 {
    public final U0.f0 selector;
    public final ArrayList items;
    public final U0.f0 innerItem;
    public final long constraints;
    public final float radius;
    /**
     * The radians between neighbors. Item i sits at angleStep times i, measured clockwise from the
     * top.
     */
    public final float angleStep;

    public RadialLayoutPlacer(U0.f0 selector, ArrayList items, U0.f0 innerItem, long constraints, float radius, float angleStep) {
        this.selector = selector;
        this.items = items;
        this.innerItem = innerItem;
        this.constraints = constraints;
        this.radius = radius;
        this.angleStep = angleStep;
    }

    @Override
    public final Object invoke(Object obj) {
        U0.e0_2 placementScope = (U0.e0_2) obj;
        U0.f0 placeable = this.selector;
        if (placeable != null) {
            // The selector is placed before everything else, at the top-left corner, without
            // centering.
            U0.e0_2.g(placementScope, placeable, 0, 0);
        }
        int size = this.items.size();
        long layoutConstraints = this.constraints;
        // Items sit on a circle around the center, the first one at the top.
        for (int i = 0; i < size; i++) {
            U0.f0 item = (U0.f0) this.items.get(i);
            // The circle center comes from half of t1.a_2.h for x and half of t1.a_2.g for y. Both
            // are recomputed for each item from the same constraints.
            int maxWidth = t1.a_2.h(layoutConstraints) / 2;
            double angle = this.angleStep * i;
            int halfItemWidth = item.a / 2;
            double itemRadius = this.radius;
            // Subtracting pi/2 turns angle 0 to point up: cos gives 0 and sin gives -1.
            double cos = Math.cos(angle - 1.5707963267948966d);
            double offsetX = (double) (maxWidth - halfItemWidth);
            double centerY = (double) (t1.a_2.g(layoutConstraints) / 2);
            double halfItemHeight = (double) (item.b / 2);
            double sin = Math.sin(angle - 1.5707963267948966d);
            // Item at the top, with radius 100, center (150,150) and a 20x20 item: x = round(0*100
            // + 150-10) = 140, y = round(150-10 + (-1)*100) = 40. This puts the item's center on
            // the circle.
            U0.e0_2.g(placementScope, item, kotlin.math.MathKt.roundToInt((cos * itemRadius) + offsetX), kotlin.math.MathKt.roundToInt(((centerY - halfItemHeight) + (sin * itemRadius)) - 0.0d));
        }
        U0.f0 inner = this.innerItem;
        if (inner != null) {
            // The inner item is centered using t1.a_2.j and t1.a_2.i, not the sizes used for the
            // circle center.
            U0.e0_2.g(placementScope, inner, (t1.a_2.j(layoutConstraints) - inner.a) / 2, (t1.a_2.i(layoutConstraints) - inner.b) / 2);
        }
        return Unit.INSTANCE;
    }
}
