/*
 * Stores a Modifier and a Function1 and, on invoke, passes them with the Composer to one of four
 * composable functions chosen by kind. The changed mask passed along is always
 * updateChangedFlags(1), whatever the constructor received. Every branch returns Unit.INSTANCE.
 */
package app.compose.content;

import app.ui5.ComposeScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposablePairLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier scope;
    public final Function1 content;

    /**
     * The last parameter becomes kind. Values 0, 1 and 2 select a_2.a, a_2.u and a_2.b, and any
     * other value, for example 3 or 9, selects WeightedCard.
     */
    public ComposablePairLambda(androidx.compose.ui.Modifier modifier, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.scope = modifier;
        this.content = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument has already been cast and null-checked through getClass(), so a
        // null throws for every kind before any branch runs.
        switch (kind) {
            case 0:
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                android.support.v4.media.session.a_2.a(this.scope, this.content, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                android.support.v4.media.session.a_2.u(this.scope, this.content, composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                android.support.v4.media.session.a_2.b(this.scope, this.content, composer, changed3);
                return Unit.INSTANCE;
            default:
                int changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeScreensKt.WeightedCard(this.scope, this.content, composer, changed4);
                return Unit.INSTANCE;
        }
    }
}
