/*
 * Restart callback that redraws a checkbox item. It keeps every argument of one
 * WireFormatUtil.CheckboxItem call, and invoking it with a Composer repeats that call in the given
 * composer and returns Unit. Nothing is computed here; the fields pass through in constructor
 * order.
 */
package designsystem;

import app.util7.WireFormatUtil;
import factories.ColorSpec;
import app.ui.image.ComponentSize;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import dev.icerock.moko.resources.ImageResource;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import androidx.compose.ui.Modifier;

public final class CheckboxContentLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final String subLabel;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final boolean hasError;
    public final ColorSpec color;
    public final ColorSpec disabledColor;
    public final long checkmarkColor;
    public final ComponentSize size;
    public final ImageResource icon;
    public final Function0 onClick;
    /**
     * First saved change-flag word; at replay its lowest bit is set before updateChangedFlags
     * normalizes it.
     */
    public final int changedFlags;
    /**
     * Second saved change-flag word; updateChangedFlags normalizes it at replay, but its lowest
     * bit is left as stored.
     */
    public final int changedFlags2;

    public CheckboxContentLambda(Modifier modifier, String label, String subLabel, boolean enabled, boolean checked, boolean selected, boolean hasError, ColorSpec color, ColorSpec disabledColor, long checkmarkColor, ComponentSize size, ImageResource icon, Function0 onClick, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.label = label;
        this.subLabel = subLabel;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.hasError = hasError;
        this.color = color;
        this.disabledColor = disabledColor;
        this.checkmarkColor = checkmarkColor;
        this.size = size;
        this.icon = icon;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // The incoming changed Integer is unboxed and discarded, so only the flags captured at
        // construction reach CheckboxItem. The argument order must match CheckboxItem's
        // parameters: four neighbouring booleans and two ColorSpec values share types, so a swap
        // would still compile.
        WireFormatUtil.CheckboxItem(this.modifier, this.label, this.subLabel, this.enabled, this.checked, this.selected, this.hasError, this.color, this.disabledColor, this.checkmarkColor, this.size, this.icon, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
