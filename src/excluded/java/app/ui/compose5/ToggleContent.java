/*
 * Replays a clickable control with a captured modifier, enabled flag and click handler. Selector 0
 * calls visaButton, and any other selector calls ComposeScreensKt.ClickableChip.
 */
package app.ui.compose5;

import app.ui5.ComposeScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Fixed by the caller at construction. 0 selects visaButton, and every other value selects
     * ClickableChip.
     */
    public final int selector;

    public ToggleContent(androidx.compose.ui.Modifier modifier, boolean enabled, Function0 onClick, int s, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The Composer comes from the first argument. Both branches pass flags from the fixed
        // value 1 together with the same three captured values.
        androidx.compose.runtime.Composer m = (androidx.compose.runtime.Composer) composer;
        switch (this.selector) {
            case 0: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CalendarComposablesKt.visaButton(n, this.onClick, m, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeScreensKt.ClickableChip(n, this.onClick, m, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
