/*
 * Holds every argument of one UiUtilsKt.selectField call and replays that call when it is invoked
 * with a composer. The second invoke argument is ignored. Before each replay, the three changed
 * masks are recomputed with updateChangedFlags. The defaults flag is passed through unchanged.
 */
package app.ui6;

import T.a0_2;
import T.b0_2;

import app.fields.BookingState;
import app.fields.ColorScheme;
import app.fields.KeyboardActions;
import app.ui.helpers.UiUtilsKt;

import io.appmetrica.analytics.impl.Ko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ScreenBody implements Function2 {
    /**
     * The fields mirror selectField's parameters in call order; keep the two in step whenever
     * selectField's signature changes.
     */
    public final Modifier modifier;
    public final String text;
    public final Function0<Unit> onClick;
    public final Function0<Unit> onLongClick;
    public final ColorScheme uiState;
    public final N2.d_2 onValueChange;
    public final String hint;
    public final boolean enabled;
    public final boolean selected;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int minWidth;
    public final int maxWidth;
    public final BookingState bookingState;
    public final KeyboardActions keyboardActions;
    public final Ko textStyle;
    public final b0_2 shape;
    public final a0_2 colorScheme;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * These are raw masks; each replay passes them through updateChangedFlags, and they become the
     * second and third masks.
     */
    public final int changedA;
    public final int changedB;
    /**
     * Passed to selectField as is, last in the call, without being recomputed.
     */
    public final int defaultsFlag;

    /**
     * Copies each argument into its field. Several neighbors share a type (minWidth and maxWidth,
     * and the four booleans), so swapping two of them at a call site still compiles but silently
     * changes behavior.
     */
    public ScreenBody(
            Modifier modifier,
            String text,
            Function0<Unit> onClick,
            Function0<Unit> onLongClick,
            ColorScheme uiState,
            N2.d_2 onValueChange,
            String hint,
            boolean enabled,
            boolean selected,
            boolean readOnly,
            boolean singleLine,
            int minWidth,
            int maxWidth,
            BookingState bookingState,
            KeyboardActions keyboardActions,
            Ko textStyle,
            b0_2 shape,
            a0_2 colorScheme,
            androidx.compose.runtime.internal.ComposableLambda content,
            int changed,
            int changedA,
            int changedB,
            int defaultsFlag) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.uiState = uiState;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.enabled = enabled;
        this.selected = selected;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.bookingState = bookingState;
        this.keyboardActions = keyboardActions;
        this.textStyle = textStyle;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.content = content;
        this.changedA = changedA;
        this.changedB = changedB;
        this.defaultsFlag = defaultsFlag;
    }

    @Override
    public final Object invoke(Object composer, Object e) {
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        // The first mask is built from the constant 1 rather than from a stored field, so every
        // replay sends the same primary mask.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        int changedFlagsA = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedA);
        int changedFlagsB = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedB);

        N2.d_2 onValueChange = this.onValueChange;
        BookingState bookingState = this.bookingState;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        int defaultsFlag = this.defaultsFlag;

        // Arguments go in field order, then the composer after content, then the three refreshed
        // masks, with the defaults flag last. This order must follow selectField's parameter list.
        UiUtilsKt.selectField(this.modifier, this.text, this.onClick, this.onLongClick, this.uiState, onValueChange, this.hint,
        this.enabled, this.selected, this.readOnly, this.singleLine, this.minWidth, this.maxWidth, bookingState,
                this.keyboardActions, this.textStyle, this.shape, this.colorScheme, content, composerArg, changedFlags,
                changedFlagsA, changedFlagsB, defaultsFlag);

        // Returns Unit because Function2 needs an Object result; the real work is the composition
        // done inside selectField.
        return Unit.INSTANCE;
    }
}
