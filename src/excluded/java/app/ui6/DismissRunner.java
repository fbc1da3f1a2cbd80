/*
 * A no-argument callback that calls UrlBuilder.dismiss on the stored owner each time it runs, then
 * returns Unit.
 */
package app.ui6;

import app.ui.focus.InteractionSource;

import helpers.UrlBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissRunner implements Function0 {
    public final int mode;
    public final InteractionSource owner;

    public DismissRunner(InteractionSource owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the result does not depend on mode: 0 and 1 behave
        // alike.
        switch (mode) {
            case 0: {
                UrlBuilder.dismiss(this.owner);
                return Unit.INSTANCE;
            }
            default: {

                UrlBuilder.dismiss(this.owner);
                return Unit.INSTANCE;
            }
        }
    }
}
