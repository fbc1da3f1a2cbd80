/*
 * Captures the arguments of one bottom-sheet list item and replays them as a Compose function of
 * (Composer, Integer), drawing the item through BottomSheetComponents.listItem each time invoke
 * runs. All fields are fixed at construction, so repeated calls draw the same item.
 */
package bottomsheet;

import action.ActionInfo;

import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final boolean loading;
    public final int flags;
    public final ActionInfo style;
    public final String subtitle;
    public final Function0 onClick;
    public final boolean enabled;
    public final String title;

    public ActionLambda(String str, String str2, ActionInfo actionInfo, boolean z, boolean z2, Function0 function0, int i) {
        this.title = str;
        this.subtitle = str2;
        this.style = actionInfo;
        this.enabled = z;
        this.loading = z2;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's Integer is unboxed but otherwise ignored; instead the stored flags, with
        // bit 0 set, go through updateChangedFlags to form the mask.
        BottomSheetComponents.listItem(this.title, this.subtitle, this.style, this.enabled, this.loading, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
