package app.ui6;

import C0.u;

import E0.X_2;

import T.a0_2;
import T.b0_2;

import androidx.appcompat.widget.v_2;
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

import app.tasks2.A_2;
import app.tasks2.T_2;

import x0.r_2;

/**
 * Content for a selectable text field. Kind 0 wraps a kind-1 copy of itself; any other kind draws
 * the field directly.
 */
public final class ScreenContent implements Function2 {
    public final r_2 modifier;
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
    public final l0.b0_2 focusRequester;
    public final l0.b0_2 valueState;
    public final SessionState composer;
    public final ColorScheme uiState;
    public final N2.d_2 onValueChange;
    public final String hint;
    public final ContentPadding inputType;
    public final boolean readOnly;
    public final boolean singleLine;
    public final l0.b0_2 interactionSource;
    public final Function0<Unit> onFocus;
    public final t0.c_2 content;
    public final int kind;

    public ScreenContent(
            r_2 modifier,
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
            l0.b0_2 focusRequester,
            l0.b0_2 valueState,
            SessionState composer,
            ColorScheme uiState,
            N2.d_2 onValueChange,
            String hint,
            ContentPadding inputType,
            boolean readOnly,
            boolean singleLine,
            l0.b0_2 interactionSource,
            Function0<Unit> onFocus,
            t0.c_2 content,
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
                    l0.m_2 composerArg = (l0.m_2) inner;
                    int changed = (Integer) e;
                    // Only the low two bits decide this. For example, changed 2 skips, while 0, 1
                    // or 3 render.
                    boolean shouldRender = (changed & 3) != 2;
                    int forceRender = changed & 1;
                    l0.q_2 composerImpl = (l0.q_2) composerArg;
                    if (composerImpl.T(forceRender, shouldRender)) {
                        // Kind 0 renders the same content as kind 1 inside a provided local value.
                        A_2 local = n0_2.a;
                        long specFactory = E0.u.j;
                        // Both colours of the pair take the same E0.u.j value.
                        m0_2 colorPair = new m0_2(specFactory, specFactory);
                        v_2 androidComposeView = local.a(colorPair);
                        // The nested copy carries every field unchanged except kind, which is 1.
                        // With kind 0 it would take this branch again and wrap itself on every
                        // pass without end.
                        l0.b_2.a(androidComposeView,
                                t0.d_2.d(-984499251,
                                new ScreenContent(this.modifier, this.host, this.enabled, this.selected, this.onSelect,
                                        this.text, this.shape, this.colorScheme, this.minWidth, this.maxWidth,
                                        this.textStyle, this.focusRequester, this.valueState, this.composer,
                                        this.uiState, this.onValueChange, this.hint, this.inputType, this.readOnly,
                                        this.singleLine, this.interactionSource, this.onFocus, this.content, 1),
                                composerImpl), composerImpl, 56);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 lands here, not only 1.
            default:
                {
                    l0.m_2 composerArg = (l0.m_2) inner;
                    int changed = (Integer) e;
                    boolean shouldRender = (changed & 3) != 2;
                    int forceRender = changed & 1;
                    l0.q_2 composerImpl = (l0.q_2) composerArg;
                    if (composerImpl.T(forceRender, shouldRender)) {
                        r_2 andThen = a_2.b(this.modifier, this.host);
                        boolean enabled = this.enabled;
                        boolean condition = composerImpl.h(enabled);
                        boolean selected = this.selected;
                        // The non-short-circuit | keeps both checks running, so the second is
                        // never skipped when the first is true.
                        boolean hideCritical = condition | composerImpl.h(selected);
                        Object propertiesFactory = composerImpl.Q();
                        T_2 empty = l0.l_2.a;
                        // The block is rebuilt when enabled or selected reports a change, or when
                        // nothing is stored yet.
                        if (hideCritical || propertiesFactory == empty) {
                            propertiesFactory = new FocusPropertiesBlock(0, enabled, selected);
                            composerImpl.n0(propertiesFactory);
                        }

                        r_2 focusProperties = a_2.a(andThen, (Function1) propertiesFactory);
                        Function0 onSelect = this.onSelect;
                        boolean condition3 = composerImpl.g(onSelect);
                        Object previous = composerImpl.Q();
                        if (condition3 || previous == empty) {
                            // Rebuilt only when onSelect changes or nothing is stored. A different
                            // focusRequester with the same onSelect keeps the stored handler.
                            previous = new MealsReplaceAction(22, onSelect, this.focusRequester);
                            composerImpl.n0(previous);
                        }

                        r_2 callback = a_2.c(focusProperties, (Function1) previous);
                        P_2 focused = (P_2) this.valueState.getValue();
                        X_2 withColor = new X_2(E0.u.j);
                        Object mutationSpec = composerImpl.Q();
                        // Created once and never rebuilt, since it takes no inputs from this
                        // object.
                        if (mutationSpec == empty) {
                            mutationSpec = new DomainMapper(29);
                            composerImpl.n0(mutationSpec);
                        }

                        Function1 domainMapper = (Function1) mutationSpec;
                        String text = this.text;
                        // The decoration gets the same onSelect, enabled and selected values as
                        // the field itself, so the two stay in step.
                        t0.c_2 decoration = t0.d_2.d(-489952758, new FieldDecoration(onSelect, this.composer, text,
                                this.uiState, this.onValueChange, this.hint, this.inputType, selected, enabled,
                                this.readOnly, this.singleLine, this.host, this.interactionSource, this.onFocus,
                                this.content), composerImpl);
                        // The trailing integers are flags passed as they stand.
                        T.k_2.a(text, domainMapper, callback, enabled, selected, focused, this.shape, this.colorScheme, false, this.minWidth, this.maxWidth, this.textStyle, null, null, withColor, decoration, composerImpl, 48, 221184, 12544);
                    } else {
                        composerImpl.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
