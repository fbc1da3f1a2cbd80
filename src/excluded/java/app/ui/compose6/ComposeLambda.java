/*
 * Adapts a composable call to a two-argument function object that can be handed to Compose as
 * content. The constructor picks mode once, and invoke() takes the Composer from its first
 * argument and forwards the stored Modifier, int and boolean to ConfigRegistry.Content or
 * TransferComposables.OfferDurationLabel, returning Unit.
 */
package app.ui.compose6;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.config.ConfigRegistry;
import app.selection.TransferComposables;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposeLambda implements Function2 {
    public final Modifier content;
    public final int value;

    public final boolean flag;
    // Selects which composable invoke() calls
    public final int mode;

    /**
     * Sets mode 1, so invoke() takes the default branch, where extra reaches the composable only
     * through the changed flags.
     */
    public ComposeLambda(Modifier content, int value, boolean flag, int extra) {
        this.mode = 1;
        this.content = content;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
    }

    public final int extra;

    /**
     * Sets mode 0, so invoke() passes extra to ConfigRegistry.Content as its own argument.
     */
    public ComposeLambda(Modifier content, int value, boolean flag, int extra, int variant) {
        this.mode = 0;
        this.content = content;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch(this.mode) {
            case 0 : {
                Composer composer = (Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ConfigRegistry.Content(this.content, this.value, this.flag, this.extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default : {
                Composer composer = (Composer) p1;
                // Bit 0 is forced on before updateChangedFlags: extra 4 becomes 5, and extra 0
                // becomes 1.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extra | 1);
                TransferComposables.OfferDurationLabel(this.content, this.value, this.flag, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
