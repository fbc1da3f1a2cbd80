/*
 * Wraps a composable that takes a SessionState so it can be called as a two-argument function of a
 * Composer and a changed mask. invoke either skips the current group or calls onClick with the
 * stored content.
 */
package app.shell.render;

import app.state.SessionState;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowContentLambda implements Function2 {
    /**
     * Picks the switch branch, but case 0 and every other value behave the same way.
     */
    public final int kind;
    public final SessionState content;
    public final ComposableLambda onClick;

    public RowContentLambda(SessionState content, ComposableLambda onClick, int kind) {
        this.kind = kind;
        this.content = content;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // When the low two bits equal 2, the caller reports no changed argument, so
                // shouldExecute may skip; bit 0 is the force flag passed alongside.
                boolean z = (intValue & 3) != 2;
                Integer num = 0;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(z, i)) {
                    composerImpl.skipCurrentGroup();
                    return Unit.INSTANCE;
                }
                // Passes 0 as onClick's own changed mask, so it gets no parameter-change hints.
                this.onClick.invoke(this.content, composerImpl, num);
                return Unit.INSTANCE;
            default:
                boolean z2 = (intValue & 3) != 2;
                Integer num2 = 0;
                int i2 = intValue & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.shouldExecute(z2, i2)) {
                    this.onClick.invoke(this.content, composerImpl2, num2);
                } else {
                    composerImpl2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
