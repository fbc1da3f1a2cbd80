/*
 * Creates one static composition local whose default value comes from a LazyValueFactory built
 * with argument 0.
 */
package app.calendar2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class DefaultLocals {
    static {
        LazyValueFactory lazyInit = new LazyValueFactory(0);
        defaultMonths = new StaticProvidableCompositionLocal(lazyInit);
    }

    public static final StaticProvidableCompositionLocal defaultMonths;
}
