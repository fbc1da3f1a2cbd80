package app.ui.compose5;

import app.ui5.ComposeScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Selector 0 draws visaButton and any other value draws ClickableChip. Both get the same click
 * callback, modifier and enabled flag.
 */
public final class ToggleContent implements Function2 {
    public final x0.r_2 modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int selector;

    public ToggleContent(x0.r_2 modifier, boolean enabled, Function0 onClick, int s, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        l0.m_2 m = (l0.m_2) composer;
        switch (this.selector) {
            case 0: {
                // Both branches pass the constant 1 to l0.b_2.w, so they differ only in which
                // composable they call.
                int n = l0.b_2.w(1);
                CalendarComposablesKt.visaButton(n, this.onClick, m, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                int n = l0.b_2.w(1);
                ComposeScreensKt.ClickableChip(n, this.onClick, m, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
