/*
 * Routes three Compose calls through one Function2 according to kind, reusing key, visible,
 * buttonStyle and the two ints with types that change per kind. The general constructor leaves
 * kind to the caller; the typed one fixes kind 2 for TransferComposables.TravelKindChip.
 */
package bottomsheet;

import app.selection.TransferComposables;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.travel.model.ChipTravelKind;

import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceButtonStyle;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TeamPresenceLambda implements Function2 {
    public final int kind;
    public final boolean visible;
    public final int changed;
    public final Object buttonStyle;
    public final Object key;
    public final int changed2;

    /**
     * Kind comes from the caller. Kind 0 needs key to be a Modifier and buttonStyle a Function0.
     * Kind 1 needs a TeamPresenceState and a TeamPresenceButtonStyle.
     */
    public TeamPresenceLambda(Object obj, boolean z, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.key = obj;
        this.visible = z;
        this.buttonStyle = obj2;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Fixes kind 2; the int i goes into changed and is later passed as a plain argument, while i2
     * becomes the flags mask.
     */
    public TeamPresenceLambda(Modifier modifierCompanion, ChipTravelKind chipTravelKind, int i, boolean z, int i2) {
        this.kind = 2;
        this.key = modifierCompanion;
        this.buttonStyle = chipTravelKind;
        this.changed = i;
        this.visible = z;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.changed;
                // Kind 0 sets bit 0 on changed for the mask; actionButton takes its arguments in a
                // different order from the fields, mask and changed2 first, the modifier and
                // visible flag last.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                Function0<Unit> function0 = (Function0) this.buttonStyle;
                BottomSheetComponents.actionButton(updateChangedFlags, this.changed2, function0, composer, (Modifier) this.key, this.visible);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 forwards both ints and the caller's Integer unchanged and returns the
                // target's result.
                return TeamPresenceComponentKt.b((ArticleViewState.TeamPresenceState) this.key, this.visible, (TeamPresenceButtonStyle) this.buttonStyle, this.changed, this.changed2, composer, intValue);
            default:
                // Kind 2, and any value outside 0 and 1, builds the mask from changed2 instead,
                // since changed is an ordinary argument here; changed2 = 4 gives
                // updateChangedFlags(5).
                int i3 = this.changed2;
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                int i4 = this.changed;
                boolean z = this.visible;
                TransferComposables.TravelKindChip((Modifier) this.key, (ChipTravelKind) this.buttonStyle, i4, z, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
