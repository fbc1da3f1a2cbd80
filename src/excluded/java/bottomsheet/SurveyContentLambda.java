/*
 * Captures a modifier, a visibility flag, a long duration and an enter/exit transition pair, and
 * on invoke hands them to one of two animatedSheet functions chosen by kind. The arguments are
 * identical in both branches; only the owning class differs.
 */
package bottomsheet;

import animation.ActionButtons;

import app.dispatch.EnterTransition;
import app.dispatch.ExitTransition;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurveyContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean visible;
    /**
     * Passed as a long to animatedSheet; no unit conversion happens here.
     */
    public final long duration;
    public final EnterTransition enter;
    public final ExitTransition exit;

    public SurveyContentLambda(Modifier modifierCompanion, boolean z, long j, EnterTransition enterTransition, ExitTransition exitTransition, int i, int i2) {
        this.kind = i2;
        this.modifier = modifierCompanion;
        this.visible = z;
        this.duration = j;
        this.enter = enterTransition;
        this.exit = exitTransition;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 uses BottomSheetComponents; every other value, not just 1, uses ActionButtons.
        switch (i) {
            case 0:
                // In both branches the mask is updateChangedFlags(1); no caller flags are stored,
                // and the caller's Integer is unboxed and discarded.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BottomSheetComponents.animatedSheet(this.modifier, this.visible, this.duration, this.enter, this.exit, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ActionButtons.animatedSheet(this.modifier, this.visible, this.duration, this.enter, this.exit, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
