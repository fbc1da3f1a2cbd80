/*
 * Captures every argument of UiUtils.selectFieldContent, twenty-one values plus four int masks,
 * and replays that call when invoked with a Composer. The constructor stores the values
 * one-to-one. invoke normalizes all four masks with updateChangedFlags, sets the force bit only on
 * the first, and forwards the values in constructor order, followed by the Composer and the masks.
 * The call is positional, so any reordering here must still match the callee's parameter list.
 */
package app.ui6;

import app.di.DropdownState;
import androidx.compose.runtime.Composer;
import app.tasks2.ComposerUtils;
import app.ui.compose3.UiUtils;
import app.ui.support.CharRange;
import app.ui.support.ColorSet;

import androidx.compose.runtime.internal.ComposableLambda;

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

public final class EditableContent implements Function2 {
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    /**
     * flags to flags4 are stored raw. They only become call masks after passing through
     * updateChangedFlags in invoke.
     */
    public final int flags;
    public final int flags2;
    public final int flags3;
    public final int flags4;
    public final CharRange textStyle;
    public final ColorSet shape2;
    public final DropdownState shape;
    public final Function0 onClick;
    public final Function0 onFocus;
    public final Function1 onValueChange;
    public final Function1 onAction;
    public final Function1 decorator;
    public final InteractionSource interactionSource;
    public final ThemeDefaults state;
    public final Ko colors;
    public final BookingState keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final ComposableLambda contentPadding;
    public final String value;
    public final Modifier modifier;

    /**
     * Parameter order differs from field declaration order. Only the constructor order matters,
     * because invoke forwards the values in that order.
     */
    public EditableContent(Modifier modifier, String value, Function1 onValueChange, Function0 onClick, boolean enabled, Function0 onFocus, Function1 onAction, DropdownState shape, ThemeDefaults state, InteractionSource interactionSource, boolean singleLine, boolean readOnly, int maxLines, int minLines, BookingState keyboardOptions, KeyboardActions keyboardActions, Ko colors, CharRange textStyle, ColorSet shape2, Function1 decorator, ComposableLambda contentPadding, int flags, int flags2, int flags3, int flags4) {
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.shape = shape;
        this.state = state;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.colors = colors;
        this.textStyle = textStyle;
        this.shape2 = shape2;
        this.decorator = decorator;
        this.contentPadding = contentPadding;
        this.flags = flags;
        this.flags2 = flags2;
        this.flags3 = flags3;
        this.flags4 = flags4;
    }

    
    @Override
    public final Object invoke(Object object, Object object2) {
        // The int argument is cast and dropped.
        Composer composer = (Composer)object;
        ((Number)object2).intValue();

        // Only the first mask gets bit 0. One forced bit is enough for Compose to run the call
        // instead of skipping it, while the other three masks keep their per-parameter bits.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags2);
        int updatedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags3);
        int updatedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags4);
        // maxLines is passed before minLines, matching the order the constructor received them.
        // Swapping the two at a construction site would swap them in this call too.
        UiUtils.selectFieldContent(this.modifier, this.value, this.onValueChange, this.onClick, this.enabled, this.onFocus, this.onAction, this.shape, this.state, this.interactionSource, this.singleLine, this.readOnly, this.maxLines, this.minLines, this.keyboardOptions, this.keyboardActions, this.colors, this.textStyle, this.shape2, this.decorator, this.contentPadding, composer, updatedFlags, updatedFlags2, updatedFlags3, updatedFlags4);

        return Unit.INSTANCE;
    }
}
