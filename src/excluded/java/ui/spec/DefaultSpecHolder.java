/*
 * Exposes one static composition local whose fallback value comes from StaticProvider(7);
 * AlternateSpecHolder builds the same local with 8.
 */
package ui.spec;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import app.travel.model.StaticProvider;

public abstract class DefaultSpecHolder {
    public static final StaticProvidableCompositionLocal spec = new StaticProvidableCompositionLocal(new StaticProvider(7));
}
