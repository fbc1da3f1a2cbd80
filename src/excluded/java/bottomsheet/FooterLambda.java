/*
 * Bundles ten Compose calls behind one Function2: kind picks the call in invoke, and the four
 * Object slots modifier, second, third and fourth are cast back per kind, so their names match
 * only some kinds (modifier holds a HelpCenterViewModel for kind 5 and IntercomColors for kind 7).
 * The general constructor leaves kind to the caller and is the only way to reach kinds 0 to 7; the
 * typed constructors fix kinds 8 and 9. The ints changed and changed2 are forwarded as trailing
 * parameters, except where a kind uses one as a plain argument.
 */
package bottomsheet;

import app.factories.ColorValue;
import app.search.ui.Shapes;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.image.ComponentSize;
import app.ui.image.ImageWidgets;
import app.selection.TransferComposables;
import resource.ImageResource;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.GifGridKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.MergedConversationRowKt;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterCollectionDetailsScreenKt;
import io.intercom.android.sdk.ui.preview.model.PreviewUiState;
import io.intercom.android.sdk.ui.preview.ui.PreviewBottomBarKt;
import io.intercom.android.sdk.ui.theme.IntercomColors;
import io.intercom.android.sdk.ui.theme.IntercomThemeKt;
import io.intercom.android.sdk.ui.theme.IntercomTypography;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FooterLambda implements Function2 {
    /**
     * Meaning depends on kind: a flags mask in kinds 0 to 7, but an ordinary int argument in kinds
     * 8 and 9, where changed2 becomes the mask.
     */
    public final int changed;
    public final Object modifier;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final int changed2;
    public final int kind;

    public FooterLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
        this.changed2 = i2;
    }

    /**
     * Fixes kind 8; str lands in second and the ComposableLambda in third, the reverse of the
     * parameter order, matching how case 8 reads them back.
     */
    public FooterLambda(Modifier modifier2, int i, String str, Function1 function1, ComposableLambda composableLambda, int i2) {
        this.kind = 8;
        this.modifier = modifier2;
        this.changed = i;
        this.second = str;
        this.fourth = function1;
        this.third = composableLambda;
        this.changed2 = i2;
    }

    /**
     * Fixes kind 9; the int i is stored in changed and later passed as the count argument of
     * QuantityRow, not as flags.
     */
    public FooterLambda(Modifier modifier2, ImageResource imageResource, int i, ComponentSize componentSize, ColorValue colorValue, int i2) {
        this.kind = 9;
        this.modifier = modifier2;
        this.second = imageResource;
        this.changed = i;
        this.third = componentSize;
        this.fourth = colorValue;
        this.changed2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to Composer and unboxing the second both happen before the
        // switch, so a null second argument throws NullPointerException for every kind.
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 sets bit 0 on changed before updateChangedFlags and passes changed2
                // through untouched; the caller's Integer is unboxed but not used.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.fourth;
                int i2 = this.changed2;
                BottomSheetComponents.titleRow((Modifier) this.modifier, (String) this.second, (ComposableLambda) this.third, composableLambda, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 7 forward changed, changed2 and the caller's Integer unchanged and
                // return the target's own result.
                return FooterNoticeKt.g((Modifier) this.modifier, (String) this.second, (List) this.third, (Function0) this.fourth, this.changed, this.changed2, composer, intValue);
            case 2:
                return FooterNoticeKt.c((Modifier) this.modifier, (String) this.second, (String) this.third, (List) this.fourth, this.changed, this.changed2, composer, intValue);
            case 3:
                return GifGridKt.c((Modifier) this.modifier, (List) this.second, (Function1) this.third, (Function1) this.fourth, this.changed, this.changed2, composer, intValue);
            case 4:
                return MergedConversationRowKt.d((Modifier) this.modifier, (String) this.second, (String) this.third, (Function1) this.fourth, this.changed, this.changed2, composer, intValue);
            case 5:
                int i3 = this.changed2;
                return HelpCenterCollectionDetailsScreenKt.a((HelpCenterViewModel) this.modifier, (String) this.second, (Function1) this.third, (Function1) this.fourth, this.changed, i3, composer, intValue);
            case 6:
                int i4 = this.changed2;
                return PreviewBottomBarKt.a((Modifier) this.modifier, (PreviewUiState) this.second, (Function1) this.third, (Function0) this.fourth, this.changed, i4, composer, intValue);
            case 7:
                return IntercomThemeKt.b((IntercomColors) this.modifier, (IntercomTypography) this.second, (Shapes) this.third, (Function2) this.fourth, this.changed, this.changed2, composer, intValue);
            case 8:
                // For kind 8 the mask comes from changed2 with bit 0 set, because changed is a
                // regular argument here; for example changed2 = 6 gives updateChangedFlags(7).
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1);
                ComposableLambda composableLambda2 = (ComposableLambda) this.third;
                ImageWidgets.CountedTabRow((Modifier) this.modifier, this.changed, (String) this.second, (Function1) this.fourth, composableLambda2, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Kind 9 and any kind outside 0 to 8 take this branch, so an unexpected kind casts
            // second to ImageResource.
            default:
                int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1);
                ImageResource imageResource = (ImageResource) this.second;
                ComponentSize componentSize = (ComponentSize) this.third;
                ColorValue colorValue = (ColorValue) this.fourth;
                int count = this.changed;
                TransferComposables.QuantityRow((Modifier) this.modifier, imageResource, count, componentSize, colorValue, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
