/*
 * One restart callback class serves three composables, and the component1 code picks which call
 * invoke replays with the captured arguments. Code 0 replays AppUtils.SelectableItem, code 1
 * replays AbstractUntypedDecoder.ThemedChip, and any other code replays ItemViews.ItemCard. The
 * label, variant and content fields are typed loosely as Object or Enum so that each call can
 * store its own types there; invoke casts them back for the chosen branch.
 */
package designsystem;

import composables.ComposableLambda;
import ui.draw.ButtonSize;
import ui.draw.ButtonState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.payment2.ItemViews;
import app.prefs.AbstractUntypedDecoder;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;
import app.utils.AppUtils;

public final class ComponentLambda implements Function2 {
    /**
     * Selects the branch in invoke and stays fixed for the object's life.
     */
    public final int component1;
    public final Modifier modifier;
    public final boolean selected;
    public final boolean enabled;
    public final Object label;
    public final Enum variant;
    public final Object content;
    public final Function0 onClick;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Builds the ItemCard form. component1 is set to 2, so invoke takes the default branch; the
     * ButtonState goes into label, the ButtonSize into variant and the composable lambda into
     * content.
     */
    public ComponentLambda(Modifier modifier, ButtonState buttonState, ButtonSize buttonSize, boolean selected, boolean enabled, ComposableLambda composableLambda, Function0 onClick, int changedFlags, int changedFlags2) {
        this.component1 = 2;
        this.modifier = modifier;
        this.label = buttonState;
        this.variant = buttonSize;
        this.selected = selected;
        this.enabled = enabled;
        this.content = composableLambda;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * General form for the other branches: the caller passes the selecting code last. The values
     * must match that branch's casts, for example a CheckboxColors content with code 0 or a
     * RadioButtonColors content with code 1; otherwise invoke fails with a ClassCastException.
     */
    public ComponentLambda(Modifier modifierCompanion, boolean selected, boolean enabled, String label, Enum variant, Object content, Function0 onClick, int changedFlags, int changedFlags2, int component) {
        this.component1 = component;
        this.modifier = modifierCompanion;
        this.selected = selected;
        this.enabled = enabled;
        this.label = label;
        this.variant = variant;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        switch (this.component1) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                // Unlike changedFlags, the second flag word is passed on exactly as stored,
                // without updateChangedFlags; the other two branches do the same.
                AppUtils.SelectableItem((Modifier) this.modifier, this.selected, this.enabled, (String) this.label, (ComposableState) this.variant, (CheckboxColors) this.content, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) changed).intValue();
                AbstractUntypedDecoder.ThemedChip((Modifier) this.modifier, this.selected, this.enabled, (String) this.label, (DetentMatch) this.variant, (RadioButtonColors) this.content, this.onClick, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) changed).intValue();
                ItemViews.ItemCard(this.modifier, (ButtonState) this.label, (ButtonSize) this.variant, this.selected, this.enabled, (ComposableLambda) this.content, this.onClick, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
