/*
 * Renders one of two composables for a KResort item from the same four captured values: selector 0
 * calls SelectableItem and any other selector calls ToggleCard. All values are captured at
 * construction, so invoke needs only the Composer passed as its first argument.
 */
package app.ui.compose5;

import app.travel.model.KResort;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClickableItemContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final KResort item;
    public final Function0 onClick;
    /**
     * Set once in the constructor. 0 picks SelectableItem, and every other value, negatives
     * included, falls to ToggleCard.
     */
    public final int selector;


    public ClickableItemContent(androidx.compose.ui.Modifier modifier, boolean enabled, KResort item, Function0 onClick, int c, int selector) {

        this.selector = selector;

        this.modifier = modifier;
        this.enabled = enabled;
        this.item = item;
        this.onClick = onClick;
    }


    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector){
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // The flags come from the fixed value 7, not from the second argument, so both
                // branches pass the same flags on.
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CalendarComposablesKt.SelectableItem(this.modifier, this.enabled, this.item, this.onClick, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) object;
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                CalendarComposablesKt.ToggleCard(this.modifier, this.enabled, this.item, this.onClick, composer2, n2);
                return Unit.INSTANCE;
            }
        }

    }
}
