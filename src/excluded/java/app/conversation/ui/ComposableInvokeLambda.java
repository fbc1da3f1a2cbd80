/*
 * Lets Compose call a ButtonComponents.TextButton call again as a (Composer, Integer) function.
 * Every argument of the first call is kept in a field. invoke drops the integer and passes a fixed
 * changed mask instead of one taken from the caller.
 */
package app.conversation.ui;

import androidx.compose.foundation.layout.PaddingValues;

import app.factories.P_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

// Re-invokes TextButton with the captured arguments when its scope is recomposed.
public final class ComposableInvokeLambda implements Function2 {
    /**
     * Each field is final and set once, so every replay passes exactly the arguments of the first
     * call.
     */
    public final Modifier modifier;
    public final String text;
    public final P_2 textStyle;
    public final Function0 onClick;
    public final boolean enabled;
    public final S.e_2 shape;
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;
    public final long rippleColor;
    public final PaddingValues contentPadding;

    public ComposableInvokeLambda(final Modifier modifier, final String text, final P_2 textStyle, final Function0 onClick, final boolean enabled, final S.e_2 shape, final long backgroundColor, final long contentColor, final long disabledBackgroundColor, final long disabledContentColor, final long rippleColor, final PaddingValues contentPadding, final int changed) {
        this.modifier = modifier;
        this.text = text;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledContentColor = disabledContentColor;
        this.rippleColor = rippleColor;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument must be a Composer. The second is unboxed only to be dropped, so a
        // null there throws NullPointerException.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Only the low bit is given, with no per-parameter bits, so TextButton gets no saved
        // change information for its arguments on this call.
        final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go in TextButton's parameter order, because the changed mask refers to
        // parameters by position.
        ButtonComponents.TextButton(this.modifier, this.text, this.textStyle, this.onClick, this.enabled, this.shape, this.backgroundColor, this.contentColor, this.disabledBackgroundColor, this.disabledContentColor, this.rippleColor, this.contentPadding, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
