/*
 * Captures the arguments of l1_2.i, including a Locale and an optional Long offset, so that
 * composable can be re-run later from a composer and a flags value.
 */
package app.search.ui;

import app.search.ui.D0_2;
import app.search.ui.l1_2;
import app.search.ui.x0_2;
import app.search.ui.y0_2;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LocaleBoundContent implements Function2 {
    public final j0.L_2 style;
    public final Function1 onResult;
    public final long timeMillis;
    public final Long offset;
    public final D0_2 config;
    public final y0_2 theme;
    public final x0_2 actions;
    public final Locale locale;

    /**
     * The final int is not stored. invoke supplies a fixed constant through updateChangedFlags.
     */
    public LocaleBoundContent(j0.L_2 style, Function1 onResult, long timeMillis, Long offset, D0_2 config, y0_2 theme, x0_2 actions, Locale locale, int changed) {
        this.style = style;
        this.onResult = onResult;
        this.timeMillis = timeMillis;
        this.offset = offset;
        this.config = config;
        this.theme = theme;
        this.actions = actions;
        this.locale = locale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go in the same order as the constructor, with the composer and the fixed
        // updated flags appended.
        l1_2.i(this.style, this.onResult, this.timeMillis, this.offset, this.config, this.theme, this.actions, this.locale, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(221185));
        return Unit.INSTANCE;
    }
}
