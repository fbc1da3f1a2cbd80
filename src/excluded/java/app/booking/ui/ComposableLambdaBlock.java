/*
 * Packages one of four composable calls, with their arguments, into a Function2 that the Compose
 * runtime can invoke with a Composer and an Integer. Each constructor fixes kind and fills the
 * same five fields, and what those fields mean depends on kind. invoke switches on kind, casts the
 * fields back to the types that branch needs, and forwards them with the composer and a
 * changed-flags value. Only the branch for kind 3 returns the callee's result; the others return
 * Unit.
 */
package app.booking.ui;

import app.search.ui.ButtonRowScope;
import app.search4.MainSearchState;
import app.ui.compat.UiUtils;

import io.intercom.android.sdk.survey.QuestionState;
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionHeaderKt;

import k1.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class ComposableLambdaBlock implements Function2 {
    /**
     * Set only by the constructor used (0 for showCaption, 1 for StateContent, 2 for
     * ButtonRowScope.content, 3 for UploadFileQuestionHeaderKt.a) and picks the branch in invoke.
     * item and tag must hold the types that branch casts to.
     */
    public final int kind;
    public final Object item;
    public final long size;
    public final int index;
    public final Object tag;

    public ComposableLambdaBlock(long size, MainSearchState state, Function1 onChange, int index) {
        this.kind = 1;
        this.size = size;
        this.item = state;
        this.tag = onChange;
        this.index = index;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                long size = this.size;
                int index = this.index;
                BookingComposables.showCaption((Modifier) this.item, (String) this.tag, size, composer, changedFlags, index);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // In kind 1, index carries the caller's changed flags, so setting the low bit
                // keeps those flags. For example, index 6 becomes 7 before updateChangedFlags.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                UiUtils.StateContent(this.size, (MainSearchState) this.item, (Function1) this.tag, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The button-row branch adjusts a fixed constant instead of any value stored at
                // construction.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3121);
                Modifier modifier = (Modifier) this.tag;
                long size = this.size;
                ((ButtonRowScope) this.item).content(this.index, modifier, size, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                QuestionState questionState = (QuestionState) this.item;
                long size = this.size;
                int index = this.index;
                // The raw Integer from second is passed on unadjusted as the changed value. This
                // branch returns whatever the called function returns instead of Unit.
                return UploadFileQuestionHeaderKt.a(questionState, (s_2) this.tag, size, index, composer, changed);
            }
        }
    }

    public ComposableLambdaBlock(ButtonRowScope buttonRowScope, int index, Modifier modifier, long size, int unused) {
        this.kind = 2;
        this.item = buttonRowScope;
        this.index = index;
        this.tag = modifier;
        this.size = size;
    }

    public ComposableLambdaBlock(QuestionState questionState, s_2 style, long size, int index) {
        this.kind = 3;
        this.item = questionState;
        this.tag = style;
        this.size = size;
        this.index = index;
    }

    public ComposableLambdaBlock(Modifier modifier, String text, long size, int unused, int index) {
        this.kind = 0;
        this.item = modifier;
        this.tag = text;
        this.size = size;
        this.index = index;
    }
}
