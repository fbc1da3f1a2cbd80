/*
 * Lazily yields a one-element list that holds the given ListSource. Both branches of invoke build
 * the same list, so kind does not change the result.
 */
package image;

import kotlin.jvm.functions.Function0;

import source.ListSource;

public final class LazyValueSupplier implements Function0 {
    public final int kind;
    public final ListSource source;

    public LazyValueSupplier(ListSource listSource, int i) {
        super();
        this.kind = i;
        this.source = listSource;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
        case 0:
            return kotlin.collections.CollectionsKt.listOf(this.source);
        default:
            return kotlin.collections.CollectionsKt.listOf(this.source);
        }
    }
}
