/*
 * Packs a time value and two loosely typed objects into a composable body that picks one of three
 * renderings from kind. Each branch first asks the composer whether it must run. If so, it emits
 * its content. If not, it skips to the group end. The caller must set scope and content to the
 * types the chosen branch casts them to. Otherwise invoke fails with a ClassCastException.
 */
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

public final class DeferredComposable implements Function2 {
    /**
     * Value 0 selects the j0.j0_2.d rendering and 1 selects the u3_2.r rendering. Any other value
     * selects j0.r0_2.b.
     */
    public final int kind;
    /**
     * Passed as the first argument in every branch. In kind 1 it becomes the second argument of
     * F_2.f.
     */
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
                androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the incoming flags equal 2, update is false, and
                // shouldExecute may let the composer skip this group. Any other value forces the
                // body to run.
                if ((intValue & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                if (composer.shouldExecute(update, intValue & 1)) {
                    // Reads the j5_2 provided through l5_2.a and passes its m field on. scope (a
                    // J.s0_2) and content (a Function3) are wrapped in a J.x_2 inside a composable
                    // lambda that the composer tracks under a fixed key.
                    j0.j0_2.d(this.time, ((j5_2) composer.consume(l5_2.a)).m, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 417635459, true, new J.x_2(9, (J.s0_2) this.scope, (kotlin.jvm.functions.Function3) this.content)), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.ComposerImpl composer2 = (androidx.compose.runtime.ComposerImpl) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                if (composer2.shouldExecute(update, intValue2 & 1)) {
                    androidx.compose.foundation.layout.PaddingValues defaults = F_2.a;
                    // Colors are recomputed on every run of this branch from the time value.
                    E_2 colors = F_2.f(0, this.time, composer2, 13);
                    P3_2 state = (P3_2) this.scope;
                    boolean changed = composer2.changed(state);
                    Object cached = composer2.rememberedValue();
                    // The cached R3_2 is rebuilt only when state differs from the value seen last
                    // time or nothing is stored yet. Otherwise the same Function0 instance is
                    // reused across recompositions.
                    if (changed || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        cached = new R3_2(state, 1);
                        composer2.updateRememberedValue(cached);
                    }
                    Function0 function0 = (Function0) cached;
                    // The remembered callback goes first and the computed colors fill the colors
                    // slot. The other optional slots are passed as null or false. content must be
                    // a String, because it is wrapped in an e1_2 for the inner composable lambda.
                    u3_2.r(function0, (androidx.compose.ui.Modifier) null, false, (E0.V_2) null, colors, (androidx.compose.foundation.layout.PaddingValues) null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer2, 521110564, true, new e1_2((String) this.content, 2)), composer2, 805306368, 494);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.ComposerImpl composer3 = (androidx.compose.runtime.ComposerImpl) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2) {
                    update = true;
                } else {
                    update = false;
                }
                // Same skip rule as the other branches. It applies to every kind other than 0 and
                // 1.
                if (composer3.shouldExecute(update, intValue3 & 1)) {
                    // For the remaining kinds, scope must be an app.factories.P_2 and content must
                    // be a androidx.compose.runtime.internal.ComposableLambda.
                    j0.r0_2.b(this.time, (app.factories.P_2) this.scope, (androidx.compose.runtime.internal.ComposableLambda) this.content, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
