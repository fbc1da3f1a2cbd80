/*
 * Holds a Modifier and a String and, when invoked with a Composer, shows them as info text for
 * kind 0 or as a bullet item for any other kind. It always passes the changed mask
 * updateChangedFlags(1).
 */
package app.compose.content;

import app.notice.UpsellScreens;

import app.util3.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposableLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier content;
    public final String text;

    /**
     * The last parameter becomes kind. content holds a Modifier, and text is forwarded exactly as
     * given.
     */
    public LabelComposableLambda(androidx.compose.ui.Modifier content, String text, int i, int i2) {
        this.kind = i2;
        this.content = content;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Any kind other than 0, for example 1 or 5, reaches BulletItem.
        switch (kind) {
            case 0:
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AppUtils.showInfoText(this.content, this.text, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                UpsellScreens.BulletItem(this.content, this.text, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
