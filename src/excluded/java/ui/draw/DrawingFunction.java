/*
 * Calls Buttons.Button again with the exact arguments captured at construction, as a two-argument
 * function that Compose invokes with a Composer and an int. The stored modifier, texts, size, the
 * two long values with their boolean flags, the slot, content and click handler all pass through
 * unchanged. Only the two change-flag words are recomputed on each call.
 */
package ui.draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import buttons.Buttons;

public final class DrawingFunction implements Function2 {
    public final Modifier modifier;
    public final String tag;
    public final String value;
    public final ButtonSize size;
    public final long begin;
    public final long end;
    public final boolean beginLight;
    public final boolean endLight;
    public final Function2 slot;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final Function0 onClick;
    /**
     * changed and changed1 are the flag words from the captured Button call; defaults is handed
     * back untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DrawingFunction(Modifier modifier, String tag, String value, ButtonSize size, long begin, long end, boolean beginLight, boolean endLight, Function2 slot, androidx.compose.runtime.internal.ComposableLambda content, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.tag = tag;
        this.value = value;
        this.size = size;
        this.begin = begin;
        this.end = end;
        this.beginLight = beginLight;
        this.endLight = endLight;
        this.slot = slot;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the first word before updateChangedFlags, which Compose treats as a
        // forced change; changed1 only goes through updateChangedFlags.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        Buttons.Button(this.modifier, this.tag, this.value, this.size, this.begin, this.end, this.beginLight, this.endLight, this.slot, this.content, this.onClick, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
