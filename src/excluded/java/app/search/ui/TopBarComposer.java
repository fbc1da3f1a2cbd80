/*
 * Provides a color from the config to the m0_2.a composition local, then composes a t2_2 body
 * built from the scroll state, content and visibility flag inside that scope.
 */
package app.search.ui;

import app.search.ui.m0_2;
import app.search.ui.n;
import app.search.ui.t2_2;
import app.search.ui.z4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarComposer implements Function2 {
    public final z4_2 config;
    public final y.w_2 scroll;
    public final n content;
    public final boolean visible;

    public TopBarComposer(z4_2 config, y.w_2 scroll, n content, boolean visible) {
        this.config = config;
        this.scroll = scroll;
        this.content = content;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.ComposerImpl composer = (androidx.compose.runtime.ComposerImpl) obj;
        int intValue = ((Number) obj2).intValue();
        // Composes only when the composer decides this group must run. Otherwise it skips to the
        // group end.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.runtime.ProvidableCompositionLocal providableCompositionLocal = m0_2.a;
            // Read on every run, so a new config color reaches the local on the next
            // recomposition.
            long color = this.config.f;
            // The color is boxed into E0.u for provides. The inner lambda and everything it
            // composes read m0_2.a as this color.
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(providableCompositionLocal.provides(E0.u.box(color)), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -596940007, true, new t2_2(this.scroll, this.content, this.visible)), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
