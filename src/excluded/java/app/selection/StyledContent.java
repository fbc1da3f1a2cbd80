/*
 * Replays one of two index-based TransferComposables calls, CountIndicator or PassengerCount, with
 * the same captured modifier, index, state, style and two int masks. The mode given to the
 * constructor picks the target: 0 calls CountIndicator and any other value calls PassengerCount.
 * Both branches build their arguments in the same way.
 */
package app.selection;

import app.factories.ColorValue;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.image.ComponentSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class StyledContent implements Function2 {
    public final ColorValue style;
    public final ComponentSize state;
    public final int flags;
    public final int index;
    public final int flags2;
    public final int mode;
    public final Modifier modifier;

    public StyledContent(Modifier modifier, int index, ComponentSize state, ColorValue style, int flags, int flags2, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.index = index;
        this.state = state;
        this.style = style;
        this.flags = flags;
        this.flags2 = flags2;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {

        switch (mode) {
            case 0: {
                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                // flags is the changed mask and gains the force bit. flags2 is forwarded untouched
                // as the last argument, after the Composer and the mask.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ColorValue colorValue = this.style;
                int defaultFlags = this.flags2;
                TransferComposables.CountIndicator(this.modifier, this.index, this.state, colorValue, composer, updatedFlags, defaultFlags);

                return Unit.INSTANCE;
            }
            default: {

                Composer composer = (Composer)object;
                ((Number)object2).intValue();

                // Argument handling matches mode 0. For example, mode 1 and mode -1 both reach
                // PassengerCount.
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ColorValue colorValue = this.style;
                int defaultFlags = this.flags2;
                TransferComposables.PassengerCount(this.modifier, this.index, this.state, colorValue, composer, updatedFlags, defaultFlags);

                return Unit.INSTANCE;
            }

        }

    }
}
