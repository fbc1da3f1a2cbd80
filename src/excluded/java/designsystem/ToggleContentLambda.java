/*
 * Restart callback that redraws a toggle. It holds the arguments of one AbstractEncoder.Toggle
 * call, including the ToggleColors set and separate click and long-click callbacks; invoking it
 * with a Composer repeats that call there and returns Unit.
 */
package designsystem;

import app.core.AbstractEncoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

public final class ToggleContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final ToggleColors colors;
    public final Function0 onLongClick;
    public final int changedFlags;

    public ToggleContentLambda(Modifier modifier, boolean enabled, boolean checked, String label, boolean selected, Function0 onClick, ToggleColors colors, Function0 onLongClick, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.colors = colors;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The changed Integer is unboxed and discarded; the captured flags, with their lowest bit
        // set and normalized by updateChangedFlags, are passed instead. The three booleans and the
        // two Function0 values must keep Toggle's parameter order, since a swap still compiles.
        AbstractEncoder.Toggle(this.modifier, this.enabled, this.checked, this.label, this.selected, this.onClick, this.colors, this.onLongClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
