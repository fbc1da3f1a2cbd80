/*
 * Keeps the arguments of one of three composable calls in shared, loosely typed fields and makes
 * that call again when invoked as a (Composer, Integer) function. Each constructor fixes variant
 * and fills the fields with its own types. Variant 0 stores IconTextButton's arguments, 1 stores
 * the arguments of the u3_2.n call, and 2 stores those of FinAnswerRowKt.a. invoke switches on
 * variant and casts each field back, so every constructor must stay paired with its branch. A
 * mismatch fails with ClassCastException at replay time, not at construction.
 */
package app.conversation.ui;

import D.F_2;

import E0.V_2;

import androidx.compose.foundation.layout.PaddingValues;

import app.factories.P_2;

import app.search.ui.E_2;
import app.search.ui.u3_2;

import io.intercom.android.sdk.m5.conversation.ui.components.row.FinAnswerRowKt;
import io.intercom.android.sdk.models.AiAnswerInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

// One lambda class shared by three composables; variant selects which one is re-invoked.
public final class MultiModeComposableLambda implements Function2 {
    /**
     * Only the three constructors set this, to 0, 1 or 2, and it never changes, so the default
     * branch serves variant 2 alone.
     */
    public final int variant;
    /**
     * style, text, source, slot and content are Object because each variant keeps a different type
     * in them.
     */
    public final Object style;
    public final Object text;
    public final Modifier modifier;
    public final Object source;
    public final Object slot;
    public final Object content;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Variant 2 constructor: style holds a List, text and source hold Strings, slot holds a boxed
     * Long and content an AiAnswerInfo.
     */
    public MultiModeComposableLambda(final List style, final String text, final Modifier modifier, final String source, final Long slot, final AiAnswerInfo content, final boolean enabled, final Function0 onClick, final int changed, final int defaults) {
        this.variant = 2;
        this.style = style;
        this.text = text;
        this.modifier = modifier;
        this.source = source;
        this.slot = slot;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            // slot and content both hold androidx.compose.runtime.internal.ComposableLambda values; slot is passed before content, which goes
            // in as trailing.
            case 0: {
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // The low bit is ORed into the captured mask before normalising, while defaults is
                // copied unchanged.
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                final S.a_2 interactionSource = (S.a_2) this.source;
                final androidx.compose.runtime.internal.ComposableLambda trailing = (androidx.compose.runtime.internal.ComposableLambda) this.content;
                final int defaults = this.defaults;
                // IconTextButton takes modifier first and onClick second, the reverse of the
                // variant-1 call below. The variant-0 constructor keeps that same order.
                ButtonComponents.IconTextButton(this.modifier, this.onClick, this.enabled, (String) this.text, (P_2) this.style, interactionSource, (androidx.compose.runtime.internal.ComposableLambda) this.slot, trailing, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            }
            // The fields hold the types of the variant-1 constructor: V_2 text, E_2 style, F_2
            // source, PaddingValues slot and zc.c_2 content.
            case 1: {
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                final int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
                final E_2 colors = (E_2) this.style;
                final kotlin.jvm.functions.Function3 body = (kotlin.jvm.functions.Function3) this.content;
                final int defaults = this.defaults;
                // Here onClick comes first and the content lambda is a Function3 instead of a
                // ComposableLambda.
                u3_2.n(this.onClick, this.modifier, this.enabled, (V_2) this.text, colors, (F_2) this.source, (PaddingValues) this.slot, body, composer, changedFlags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) o;
                // Unlike the other branches, the raw Integer is kept and passed on, changed goes
                // through without normalising, and FinAnswerRowKt.a's return value becomes this
                // call's result. A null Integer throws NullPointerException on unboxing.
                final int intValue = (Integer) o2;
                final int changed = this.changed;
                final int defaults = this.defaults;
                return FinAnswerRowKt.a((List) this.style, (String) this.text, this.modifier, (String) this.source, (Long) this.slot, (AiAnswerInfo) this.content, this.enabled, this.onClick, changed, defaults, composer, intValue);
            }
        }
    }

    /**
     * Variant 1 constructor. Java tells the three overloads apart by their parameter types: here
     * the first parameter is a Function0, in the others a List or Modifier.
     */
    public MultiModeComposableLambda(final Function0 onClick, final Modifier modifier, final boolean enabled, final V_2 text, final E_2 style, final F_2 source, final PaddingValues slot, final kotlin.jvm.functions.Function3 content, final int changed, final int defaults) {
        this.variant = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.style = style;
        this.source = source;
        this.slot = slot;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 0 constructor. Its parameters come in the same order as IconTextButton's, so the
     * construction reads like the deferred call.
     */
    public MultiModeComposableLambda(final Modifier modifier, final Function0 onClick, final boolean enabled, final String text, final P_2 style, final S.a_2 source, final androidx.compose.runtime.internal.ComposableLambda slot, final androidx.compose.runtime.internal.ComposableLambda content, final int changed, final int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.text = text;
        this.style = style;
        this.source = source;
        this.slot = slot;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
