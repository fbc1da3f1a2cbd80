package app.search.ui;

import app.search.ui.E_2;
import app.search.ui.F_2;
import app.search.ui.P3_2;
import app.search.ui.R3_2;
import app.search.ui.e1_2;
import app.search.ui.j5_2;
import app.search.ui.l5_2;
import app.search.ui.u3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind selects the body: 0 calls j0.j0_2.d, 1 calls u3_2.r, any other value calls j0.r0_2.b. scope
 * and content are cast per kind, so the constructor must receive matching types.
 */
public final class DeferredComposable implements Function2 {
    public final int kind;
    public final long time;
    public final Object scope;
    public final Object content;

    public DeferredComposable(long time, Object scope, Object content, int kind) {
        this.kind = kind;
        this.time = time;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean update;
        switch (this.kind) {
            case 0:
                l0.q_2 composer = (l0.q_2) obj;
                int intValue = ((Number) obj2).intValue();
                // update is false only when the low two bits equal 2. Together with bit 0, it
                // decides through T whether the body runs or W is called.
                if ((intValue & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                if (composer.T(intValue & 1, update)) {
                    // Passes time along with the m field of the j5_2 read from l5_2.a. The content
                    // wraps scope and content in J.x_2 with tag 9.
                    j0.j0_2.d(this.time, ((j5_2) composer.k(l5_2.a)).m, t0.d_2.d(417635459, new J.x_2(9, (J.s0_2) this.scope, (zc.c_2) this.content), composer), composer, 384);
                } else {
                    composer.W();
                }
                return Unit.a;
            case 1:
                l0.q_2 composer2 = (l0.q_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                if (composer2.T(intValue2 & 1, update)) {
                    J.u0_2 defaults = F_2.a;
                    // Colors come from F_2.f with time as the second argument. Here time is used
                    // as a color-related value, not a timestamp.
                    E_2 colors = F_2.f(0, this.time, composer2, 13);
                    P3_2 state = (P3_2) this.scope;
                    boolean changed = composer2.g(state);
                    Object cached = composer2.Q();
                    // The R3_2 callback is cached. It is rebuilt only when g(state) reports a
                    // change or the slot holds l0.l_2.a.
                    if (changed || cached == l0.l_2.a) {
                        cached = new R3_2(state, 1);
                        composer2.n0(cached);
                    }
                    Function0 function0 = (Function0) cached;
                    // Everything except the callback and colors is left null or false. The text
                    // shown comes from content through e1_2 with tag 2.
                    u3_2.r(function0, (x0.r_2) null, false, (E0.V_2) null, colors, (J.u0_2) null, t0.d_2.d(521110564, new e1_2((String) this.content, 2), composer2), composer2, 805306368, 494);
                } else {
                    composer2.W();
                }
                return Unit.a;
            default:
                l0.q_2 composer3 = (l0.q_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                if (composer3.T(intValue3 & 1, update)) {
                    // For the remaining kinds, scope must be an app.factories.P_2 and content must
                    // be a t0.c_2.
                    j0.r0_2.b(this.time, (app.factories.P_2) this.scope, (t0.c_2) this.content, composer3, 0);
                } else {
                    composer3.W();
                }
                return Unit.a;
        }
    }
}
