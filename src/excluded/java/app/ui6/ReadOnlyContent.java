/*
 * Captures the eighteen argument values of UiUtils.selectField plus two int masks, and replays
 * that call when invoked with a Composer. The constructor stores the values one-to-one. invoke
 * derives a forced changed mask from flags, passes flags2 unchanged, and forwards the values in
 * constructor order, so the call stays correct only while that order matches the callee.
 */
package app.ui6;

import app.collect.SharedList;
import app.di.DropdownState;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.compose3.UiUtils;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;

import fields.BookingState;
import fields.InteractionSource;
import fields.KeyboardActions;
import fields.ThemeDefaults;

import io.appmetrica.analytics.impl.Ko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ui.draw.ButtonState;

public final class ReadOnlyContent implements Function2 {
    public final boolean enabled;
    public final int minLines;
    public final int maxLines;
    /**
     * Changed mask for selectField. It only gains the force bit in invoke.
     */
    public final int flags;
    /**
     * Passed through untouched after the changed mask, without updateChangedFlags.
     */
    public final int flags2;
    public final Ko textStyle;
    public final KeyboardActions colors;
    public final CharRange density;
    public final ColorSet decorator;
    public final Function1 onClick;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    public final ThemeDefaults state;
    public final BookingState keyboardActions;
    public final Function1 padding;
    public final ButtonState shape;
    public final DropdownState shape2;
    public final InteractionSource keyboardOptions;
    public final SharedList interactionSource;
    public final Modifier modifier;

    /**
     * Field names do not follow the parameters' roles. For example, colors holds the
     * KeyboardActions and textStyle holds a Ko, so only the stored positions matter to invoke.
     */
    public ReadOnlyContent(Modifier modifier, SharedList interactionSource, ButtonState shape, Function1 onClick, Function0 onDismiss, DropdownState shape2, Function1 onValueChange, ThemeDefaults state, InteractionSource keyboardOptions, boolean enabled, int minLines, int maxLines, BookingState keyboardActions, KeyboardActions colors, Ko textStyle, CharRange density, ColorSet decorator, Function1 padding, int flags, int flags2) {
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.shape2 = shape2;
        this.onValueChange = onValueChange;
        this.state = state;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.keyboardActions = keyboardActions;
        this.colors = colors;
        this.textStyle = textStyle;
        this.density = density;
        this.decorator = decorator;
        this.padding = padding;
        this.flags = flags;
        this.flags2 = flags2;
    }

    
    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Bit 0 forces selectField to recompose with the stored values rather than skip. The int
        // argument of invoke is not used.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ThemeDefaults themeDefaults = this.state;
        Function1 function = this.padding;
        int defaultFlags = this.flags2;
        // minLines precedes maxLines here, the reverse of the order in EditableContent's call, so
        // each order must be checked against its own callee.
        UiUtils.selectField(this.modifier, this.interactionSource, this.shape, this.onClick, this.onDismiss, this.shape2, this.onValueChange, themeDefaults, this.keyboardOptions, this.enabled, this.minLines, this.maxLines, this.keyboardActions, this.colors, this.textStyle, this.density, this.decorator, function, composer, updatedFlags, defaultFlags);

        return Unit.INSTANCE;
    }
}
