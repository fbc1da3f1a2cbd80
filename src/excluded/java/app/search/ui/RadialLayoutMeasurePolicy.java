/*
 * Measures children for a circular layout. The children tagged Selector and InnerCircle are pulled
 * out by layout id, and every other child is measured and handed on in list order. The circle
 * radius scales with the constraints, and the angle between neighbors splits a full turn evenly. A
 * RadialLayoutPlacer is returned to place them. The intrinsic-size queries are not derived from
 * the circle but go to shared Q.a_2 helpers.
 */
package app.search.ui;

import app.search.ui.o2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RadialLayoutMeasurePolicy implements U0.S_2 {
    /**
     * A scale factor, not a distance. The radius is this times t1.a_2.g(constraints). For example,
     * 0.4 with a value of 300 gives a radius of 120.
     */
    public final float spacing;

    public RadialLayoutMeasurePolicy(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final int a(U0.t_2 scope, List list, int i) {
        // The intrinsic measurement methods all pass this policy, the scope, the children and the
        // size to a matching Q.a_2 helper.
        return Q.a_2.f(this, scope, list, i);
    }

    @Override
    public final int d(U0.t_2 scope, List list, int i) {
        return Q.a_2.i(this, scope, list, i);
    }

    @Override
    public final int f(U0.t_2 scope, List list, int i) {
        return Q.a_2.c(this, scope, list, i);
    }

    @Override
    public final U0.T_2 g(U0.U_2 measureScope, List list, long constraints) {
        Object selectorMeasurable;
        Object innerCircleMeasurable;
        float radius = this.spacing * ((float) t1.a_2.g(constraints));
        // The same derived constraints are used for every child, the selector and the inner
        // circle.
        long childConstraints = t1.a_2.a(constraints, 0, 0, 0, 0, 10);
        // Everything except the selector and the inner circle is placed around the circle.
        Collection others = new ArrayList(list.size());
        for (Object next : list) {
            U0.Q_2 measurable = (U0.Q_2) next;
            Object layoutId = androidx.compose.ui.layout.a_2.a(measurable);
            boolean excluded = true;
            // excluded stays true when the id is Selector or InnerCircle, so only untagged or
            // otherwise tagged children reach others.
            if (!(layoutId == o2.Selector || androidx.compose.ui.layout.a_2.a(measurable) == o2.InnerCircle)) {
                excluded = false;
            }
            if (!excluded) {
                others.add(next);
            }
        }
        ArrayList placeables = new ArrayList(others.size());
        Iterator it = others.iterator();
        while (it.hasNext()) {
            // Placeables keep the order of list. That order decides which angle each child gets,
            // so the first child ends up at the top.
            placeables.add(((U0.Q_2) it.next()).t(childConstraints));
        }
        Iterator it2 = list.iterator();
        while (true) {
            // Only the first child tagged Selector is found. If there is none, selector is null
            // and nothing is measured or placed for it.
            if (!it2.hasNext()) {
                selectorMeasurable = null;
                break;
            }
            selectorMeasurable = it2.next();
            if (androidx.compose.ui.layout.a_2.a((U0.Q_2) selectorMeasurable) == o2.Selector) {
                break;
            }
        }
        U0.Q_2 selector = (U0.Q_2) selectorMeasurable;
        Iterator it3 = list.iterator();
        while (true) {
            if (!it3.hasNext()) {
                innerCircleMeasurable = null;
                break;
            }
            innerCircleMeasurable = it3.next();
            // Same lookup for the first InnerCircle child, which is also optional.
            if (androidx.compose.ui.layout.a_2.a((U0.Q_2) innerCircleMeasurable) == o2.InnerCircle) {
                break;
            }
        }
        U0.Q_2 innerCircle = (U0.Q_2) innerCircleMeasurable;
        // Splits a full turn by the number of circle children. For example, 4 children give about
        // 1.571 radians each. With no circle children the division yields infinity, but the placer
        // loop then never runs.
        float angleStep = 6.2831855f / ((float) placeables.size());
        U0.f0 selectorPlaceable = selector != null ? selector.t(childConstraints) : null;
        U0.f0 innerCirclePlaceable = innerCircle != null ? innerCircle.t(childConstraints) : null;
        // The layout reports the sizes from t1.a_2.j and t1.a_2.i of the incoming constraints,
        // whatever the children measured.
        int minWidth = t1.a_2.j(constraints);
        int minHeight = t1.a_2.i(constraints);
        return Q.a_2.t(measureScope, minWidth, minHeight, new RadialLayoutPlacer(selectorPlaceable, placeables, innerCirclePlaceable, constraints, radius, angleStep));
    }

    @Override
    public final int h(U0.t_2 scope, List list, int i) {
        return Q.a_2.l(this, scope, list, i);
    }
}
