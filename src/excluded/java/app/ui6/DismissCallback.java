/*
 * Zero-argument action that first runs u.b on the captured host, then runs the wrapped callback,
 * and returns Unit.
 */
package app.ui6;

import C0.u;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {
    public final int kind;
    public final u host;
    public final Function0 callback;

    public DismissCallback(u host, Function0 callback, int kind) {
        this.kind = kind;
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same two steps, so kind does not change the behavior; u.b on the
        // host always runs before the callback.
        switch (this.kind) {
            case 0:
                {
                    u.b(this.host);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    u.b(this.host);
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
