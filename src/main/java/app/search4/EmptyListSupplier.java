/*
 * Zero-argument function that builds a list through AndroidUtils.asArrayList from a one-element
 * array whose only element is null. Every kind, 0 through 11 and any other value, takes the same
 * path, so kind has no effect on the result.
 */
package app.search4;

import app.helpers.AndroidUtils;
import kotlin.jvm.functions.Function0;

public final class EmptyListSupplier implements Function0 {
    public final int kind;

    public EmptyListSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                return AndroidUtils.asArrayList(new Object[]{null});
            default:
                return AndroidUtils.asArrayList(new Object[]{null});
        }
    }
}
