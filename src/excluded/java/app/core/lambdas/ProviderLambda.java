/*
 * Wraps a CheckoutSource as a no-argument Kotlin function, so AndroidUtils.resolveSource runs only
 * when invoke is called. The kind field selects a switch branch, yet every branch makes the same
 * resolveSource call on the stored source.
 */
package app.core.lambdas;

import app.analytics3.CheckoutSource;
import app.helpers.AndroidUtils;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int kind;
    public final CheckoutSource source;

    public ProviderLambda(CheckoutSource checkoutSource, int i) {
        this.kind = i;
        this.source = checkoutSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        CheckoutSource checkoutSource = this.source;
        switch (i) {
            case 0:
                return AndroidUtils.resolveSource(checkoutSource);
            case 1:
                return AndroidUtils.resolveSource(checkoutSource);
            default:
                return AndroidUtils.resolveSource(checkoutSource);
        }
    }
}
