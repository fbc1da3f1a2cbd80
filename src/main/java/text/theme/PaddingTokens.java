/*
 * Supplies the DsPaddings composition local and the default steps 2 to 40.
 */
package text.theme;

import app.bridge2.DefaultProvider;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class PaddingTokens {
    /**
     * Declared before defaultPaddings, so DsPaddings.LocalPaddings, which reads it, sees it set.
     */
    public static final ProvidableCompositionLocal<DsPaddings> cache = new StaticProvidableCompositionLocal(new DefaultProvider(27));
    public static final DsPaddings defaultPaddings = new DsPaddings(2, 4, 8, 12, 16, 20, 24, 32, 40);
}
