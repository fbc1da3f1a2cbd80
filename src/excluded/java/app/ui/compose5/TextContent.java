/*
 * Replays one of two composable calls with a title, subtitle, callback, enabled flag and modifier
 * captured at construction. Selector 0 calls TitledInput, and selector 1 calls
 * FlightComponents.showTimeAndDate.
 */
package app.ui.compose5;

import app.flight.ui2.FlightComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Function1 onAction;
    public final boolean enabled;
    public final int changed;
    public final int selector;

    /**
     * The two constructors differ only in the order of the Function1 and boolean parameters. This
     * order, function before flag, yields selector 1 and so showTimeAndDate.
     */
    public TextContent(androidx.compose.ui.Modifier modifier, String string, String string2, Function1 function, boolean bl, int n) {
        this.selector = 1;
        this.modifier = modifier;
        this.title = string;
        this.subtitle = string2;
        this.onAction = function;
        this.enabled = bl;
        this.changed = n;
    }

    public TextContent(androidx.compose.ui.Modifier modifier, String string, String string2, boolean bl, Function1 function, int n) {
        // Flag before function yields selector 0, so swapping those two arguments at a call site
        // changes which composable is drawn.
        this.selector = 0;
        this.modifier = modifier;
        this.title = string;
        this.subtitle = string2;
        this.enabled = bl;
        this.onAction = function;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.selector){
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // Both branches set the lowest bit of the stored flags, so changed 4 is passed on
                // as 5.
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CalendarComposablesKt.TitledInput(n, this.title, this.subtitle, this.onAction, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FlightComponents.showTimeAndDate(n, this.title, this.subtitle, this.onAction, composer, this.modifier, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
