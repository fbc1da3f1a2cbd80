/*
 * Function2 that stores a modifier, content, two floats, enabled, a colors lambda and flags, and
 * on invoke calls one of two composables chosen by kind. A kind of 0 calls h_2.j, and every other
 * value calls a_2.e. Both branches drop the incoming int and compute changed flags the same way,
 * from the stored flags with bit 0 set. They differ only in the callee and in the type content is
 * cast to.
 */
package app.ui.compose;

import Q1.h_2;

import Q6.Y_2;
import Q6.Z_2;
import Q6.q_2;

import S7.a_2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Общий lambda-класс для {@code kotlin.jvm.functions.Function2} в Compose-слое.
 *
 * <p>{@link #kind} указывает, какая из функций вызывается в {@code invoke}.
 */
public final class ThemedContentLambda implements Function2 {

    public final int kind;

    // content приводится к нужному типу в invoke() в зависимости от kind.
    public final Modifier modifier;
    /**
     * Declared as Y_2, but it must be a Z_2 when kind is 0 and a q_2 for any other kind, or the
     * cast in invoke throws ClassCastException.
     */
    public final Y_2 content;

    public final float x;
    public final float y;
    public final boolean enabled;
    public final ComposableLambda colors;
    public final int flags;

    public ThemedContentLambda(Modifier modifier, Y_2 content, float x, float y, boolean enabled, ComposableLambda colors, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.x = x;
        this.y = y;
        this.enabled = enabled;
        this.colors = colors;
        this.flags = flags;
    }

    public final Object invoke(Object param1Object1, Object param1Object2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer)param1Object1;
                ((Integer)param1Object2).intValue();
                // Example: flags 6 becomes 7 after the OR with 1, and that value goes through
                // updateChangedFlags before reaching the callee.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                ComposableLambda composableLambda = colors;
                h_2.j(modifier, (Z_2)content, x, y, enabled, composableLambda, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)param1Object1;
                ((Integer)param1Object2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                ComposableLambda composableLambda = colors;
                a_2.e(modifier, (q_2)content, x, y, enabled, composableLambda, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
