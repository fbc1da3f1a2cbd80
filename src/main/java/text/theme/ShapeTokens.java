/*
 * Supplies the DSShape composition local, whose default comes from DefaultProvider(28), and a
 * default DSShape built from f_2.b applied to 2, 4, 8 and 12.
 */
package text.theme;

import app.bridge2.DefaultProvider;

import S.f_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ShapeTokens {
    public static final ProvidableCompositionLocal<DSShape> cache = new StaticProvidableCompositionLocal(new DefaultProvider(28));
    public static final DSShape defaultShapes = new DSShape(f_2.b(2), f_2.b(4), f_2.b(8), f_2.b(12));
}
