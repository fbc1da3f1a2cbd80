/*
 * Captures a modifier, an enabled flag and a click callback and, on invoke, passes all three to
 * one of four composables chosen by kind. Each branch passes the same arguments in the same order
 * with updateChangedFlags(1) as the mask, so kinds differ only in which function draws.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import app.ui.helpers.UiUtilsKt;
import app.ui5.ComposeScreensKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Handed to the chosen composable as is; it is never called from this class.
     */
    public final Function0 onClick;

    public ToggleLambda(Modifier modifierCompanion, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.modifier = modifierCompanion;
        this.enabled = z;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0 and 1 go to BottomSheetComponents, 2 to UiUtilsKt, and 3 or any other value to
        // ComposeScreensKt.LoadingOrContent.
        switch (i) {
            case 0:
                BottomSheetComponents.textButton(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                BottomSheetComponents.iconTextButton(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                UiUtilsKt.InfoBanner(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ComposeScreensKt.LoadingOrContent(this.modifier, this.enabled, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
