/*
 * Packs four different Compose calls into one Function2 class: the kind field, set by the
 * constructor, selects which call invoke makes, and the loosely typed slots primary, secondary,
 * tertiary and quaternary are cast back to whatever that call expects. The first constructor
 * leaves kind to the caller and is the only way to reach kinds 0 and 1; the other two fix kind at
 * 2 and 3. The two int fields are forwarded as the target's trailing int parameters.
 */
package bottomsheet;

import app.effects.CallbackRegistry;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;

import cache.InitializerCache;

import androidx.compose.runtime.internal.ComposableLambda;

import content.SuspendFunction3;

import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.conversation.ui.components.composer.BottomBarButtonComponentKt;
import io.intercom.android.sdk.survey.block.BlockRenderData;
import io.intercom.android.sdk.survey.block.SuffixText;
import io.intercom.android.sdk.survey.block.TextBlockKt;
import io.intercom.android.sdk.ui.component.IntercomCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardLambda implements Function2 {
    /**
     * The slots carry different types per kind; each constructor decides what goes where, and
     * invoke must cast them in the same pattern, so changing one side without the other causes a
     * ClassCastException at draw time.
     */
    public final Object tertiary;
    public final Object primary;
    public final Object secondary;
    public final Modifier modifier;
    public final InitializerCache quaternary;
    public final int changed;
    public final int enabled;
    public final boolean changed2;
    public final int kind;

    /**
     * For kind 0, secondary must hold a String; for kind 1, it must hold a List, and the three
     * callback slots are cast to Function0.
     */
    public CardLambda(Modifier modifier2, Object obj, boolean z, Function0 function0, InitializerCache initializerCache, InitializerCache initializerCache2, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier2;
        this.secondary = obj;
        this.changed2 = z;
        this.primary = function0;
        this.tertiary = initializerCache;
        this.quaternary = initializerCache2;
        this.changed = i;
        this.enabled = i2;
    }

    public CardLambda(Modifier modifier2, BlockRenderData blockRenderData, SuffixText suffixText, Function1 function1, boolean z, Function1 function12, int i, int i2) {
        this.kind = 2;
        this.modifier = modifier2;
        this.secondary = blockRenderData;
        this.primary = suffixText;
        this.tertiary = function1;
        this.changed2 = z;
        this.quaternary = function12;
        this.changed = i;
        this.enabled = i2;
    }

    public CardLambda(Function0 function0, Modifier modifier2, boolean z, IntercomCardStyle.Style style, CallbackRegistry callbackRegistry, SuspendFunction3 suspendFunction3, int i, int i2) {
        this.kind = 3;
        this.primary = function0;
        this.modifier = modifier2;
        this.changed2 = z;
        this.secondary = style;
        this.tertiary = callbackRegistry;
        this.quaternary = suspendFunction3;
        this.changed = i;
        this.enabled = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Kind 0 is the only branch that rebuilds the mask: bit 0 is set on changed before
                // updateChangedFlags, while enabled is passed through unchanged as the last
                // argument and the caller's Integer is not used.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = (ComposableLambda) this.quaternary;
                int i2 = this.enabled;
                BottomSheetComponents.filterOption(this.modifier, (String) this.secondary, this.changed2, (Function0) this.primary, (ComposableLambda) this.tertiary, composableLambda, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 3 pass both stored ints plus the caller's Integer straight through
                // and return whatever the target returns instead of Unit.
                return BottomBarButtonComponentKt.a(this.modifier, (List) this.secondary, this.changed2, (Function0) this.primary, (Function0) this.tertiary, (Function0) this.quaternary, this.changed, this.enabled, composer, intValue);
            case 2:
                return TextBlockKt.j(this.modifier, (BlockRenderData) this.secondary, (SuffixText) this.primary, (Function1) this.tertiary, this.changed2, (Function1) this.quaternary, this.changed, this.enabled, composer, intValue);
            // Kind 3 and any kind outside 0 to 2 land here.
            default:
                return IntercomCardKt.a((Function0) this.primary, this.modifier, this.changed2, (IntercomCardStyle.Style) this.secondary, (CallbackRegistry) this.tertiary, (SuspendFunction3) this.quaternary, this.changed, this.enabled, composer, intValue);
        }
    }
}
