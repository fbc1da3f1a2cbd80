/*
 * Composable body for one selectable text field, split into two kinds of the same class. Kind 0
 * builds an m0_2 value for the n0_2.a composition local, then runs a kind-1 copy of itself inside
 * that scope. Any other kind chains the modifier through three a_2 calls and remembers its
 * callbacks and mapper across recompositions. It then wraps FieldDecoration as the decoration
 * lambda and hands everything to T.k_2.a. Both kinds skip their work when the composer reports
 * that nothing needs to run.
 */
package app.ui6;

import C0.u;

import E0.X_2;

import T.a0_2;
import T.b0_2;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.focus.a_2;

import app.cities.DomainMapper;
import app.destinations2.MealsReplaceAction;
import app.fields.ColorScheme;
import app.fields.ContentPadding;
import app.fields.SessionState;

import e0.m0_2;
import e0.n0_2;

import app.factories.P_2;

import io.appmetrica.analytics.impl.Ko;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.Modifier;

public final class ScreenContent implements Function2 {
    public final Modifier modifier;
    public final u host;
    public final boolean enabled;
    public final boolean selected;
    public final Function0<Unit> onSelect;
    public final String text;
    public final b0_2 shape;
    public final a0_2 colorScheme;
    public final int minWidth;
    public final int maxWidth;
    public final Ko textStyle;
    public final androidx.compose.runtime.MutableState focusRequester;
    /**
     * Read in the field branch and cast to P_2; its value must be a P_2 or null, or the cast
     * throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState valueState;
    public final SessionState composer;
    public final ColorScheme uiState;
    public final N2.d_2 onValueChange;
    public final String hint;
    public final ContentPadding inputType;
    public final boolean readOnly;
    public final boolean singleLine;
    public final androidx.compose.runtime.MutableState interactionSource;
    public final Function0<Unit> onFocus;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * 0 selects the wrapper that provides the local; every other value runs the field body in the
     * default branch.
     */
    public final int kind;

    public ScreenContent(
            Modifier modifier,
            u host,
            boolean enabled,
            boolean selected,
            Function0<Unit> onSelect,
            String text,
            b0_2 shape,
            a0_2 colorScheme,
            int minWidth,
            int maxWidth,
            Ko textStyle,
            androidx.compose.runtime.MutableState focusRequester,
            androidx.compose.runtime.MutableState valueState,
            SessionState composer,
            ColorScheme uiState,
            N2.d_2 onValueChange,
            String hint,
            ContentPadding inputType,
            boolean readOnly,
            boolean singleLine,
            androidx.compose.runtime.MutableState interactionSource,
            Function0<Unit> onFocus,
            androidx.compose.runtime.internal.ComposableLambda content,
            int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.host = host;
        this.enabled = enabled;
        this.selected = selected;
        this.onSelect = onSelect;
        this.text = text;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.textStyle = textStyle;
        this.focusRequester = focusRequester;
        this.valueState = valueState;
        this.composer = composer;
        this.uiState = uiState;
        this.onValueChange = onValueChange;
        this.hint = hint;
        this.inputType = inputType;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.interactionSource = interactionSource;
        this.onFocus = onFocus;
        this.content = content;
    }

    @Override
    public final Object invoke(Object inner, Object e) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) inner;
                    int changed = (Integer) e;
                    // Bits 0 and 1 of changed equal to 2 mean no argument changed, so the composer
                    // may skip. For example, changed=2 gives shouldRender false and forceRender 0,
                    // while changed=3 gives true and 1.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceRender = changed & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composerArg;
                    if (composerImpl.shouldExecute(shouldRender, forceRender)) {
                        // Kind 0 renders the same content as kind 1 inside a provided local value.
                        ProvidableCompositionLocal local = n0_2.a;
                        long specFactory = E0.u.j;
                        // Both components of the m0_2 take the same E0.u.j value.
                        m0_2 colorPair = new m0_2(specFactory, specFactory);
                        ProvidedValue androidComposeView = local.provides(colorPair);
                        // The copy keeps every field but sets kind to 1, so the provider runs the
                        // field body instead of nesting itself again. The fixed key -984499251
                        // identifies this lambda's group across recompositions, and 56 is the int
                        // passed after the composer.
                        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidComposeView, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -984499251, true, new ScreenContent(this.modifier, this.host, this.enabled, this.selected, this.onSelect,
                                        this.text, this.shape, this.colorScheme, this.minWidth, this.maxWidth,
                                        this.textStyle, this.focusRequester, this.valueState, this.composer,
                                        this.uiState, this.onValueChange, this.hint, this.inputType, this.readOnly,
                                        this.singleLine, this.interactionSource, this.onFocus, this.content, 1)), composerImpl, 56);
                    } else {
                        // Skipping still has to close the group so that the slot table stays
                        // aligned.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) inner;
                    int changed = (Integer) e;
                    boolean shouldRender = (changed & 3) != 2;
                    int forceRender = changed & 1;
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composerArg;
                    if (composerImpl.shouldExecute(shouldRender, forceRender)) {
                        // The three a_2 calls run in the order b, a, c, each taking the modifier
                        // returned by the one before, so reordering them changes the chain.
                        Modifier andThen = a_2.b(this.modifier, this.host);
                        boolean enabled = this.enabled;
                        boolean condition = composerImpl.changed(enabled);
                        boolean selected = this.selected;
                        // Using | rather than || makes both changed() calls run every time,
                        // keeping their slots in order. The block is rebuilt when either enabled
                        // or selected changed.
                        boolean hideCritical = condition | composerImpl.changed(selected);
                        // Each rememberedValue call reads the next slot, so the remembered steps
                        // must keep the same order on every run.
                        Object propertiesFactory = composerImpl.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // getEmpty marks a slot that was never written, so the first composition
                        // always creates and stores the block.
                        if (hideCritical || propertiesFactory == empty) {
                            propertiesFactory = new FocusPropertiesBlock(0, enabled, selected);
                            composerImpl.updateRememberedValue(propertiesFactory);
                        }

                        Modifier focusProperties = a_2.a(andThen, (Function1) propertiesFactory);
                        Function0 onSelect = this.onSelect;
                        boolean condition3 = composerImpl.changed(onSelect);
                        Object previous = composerImpl.rememberedValue();
                        // Keyed only on onSelect, so a new focusRequester with the same onSelect
                        // keeps the earlier MealsReplaceAction.
                        if (condition3 || previous == empty) {
                            previous = new MealsReplaceAction(22, onSelect, this.focusRequester);
                            composerImpl.updateRememberedValue(previous);
                        }

                        Modifier callback = a_2.c(focusProperties, (Function1) previous);
                        P_2 focused = (P_2) this.valueState.getValue();
                        X_2 withColor = new X_2(E0.u.j);
                        Object mutationSpec = composerImpl.rememberedValue();
                        // There is no key check, so DomainMapper(29) is created once for this slot
                        // and reused for the life of the composition.
                        if (mutationSpec == empty) {
                            mutationSpec = new DomainMapper(29);
                            composerImpl.updateRememberedValue(mutationSpec);
                        }

                        Function1 domainMapper = (Function1) mutationSpec;
                        String text = this.text;
                        // FieldDecoration captures the same selected and enabled values used
                        // above. It is wrapped under the fixed key -489952758 so the lambda keeps
                        // its identity between runs.
                        androidx.compose.runtime.internal.ComposableLambda decoration = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composerImpl, -489952758, true, new FieldDecoration(onSelect, this.composer, text,
                                this.uiState, this.onValueChange, this.hint, this.inputType, selected, enabled,
                                this.readOnly, this.singleLine, this.host, this.interactionSource, this.onFocus,
                                this.content));
                        // The call is positional: false is the ninth argument, two nulls follow
                        // textStyle, and 48, 221184 and 12544 are the three ints after the
                        // composer.
                        T.k_2.a(text, domainMapper, callback, enabled, selected, focused, this.shape, this.colorScheme, false, this.minWidth, this.maxWidth, this.textStyle, null, null, withColor, decoration, composerImpl, 48, 221184, 12544);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
