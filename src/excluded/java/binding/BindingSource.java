/*
 * Exposes a ValueProvider and a Source; nothing here ties the two together.
 */
package binding;

import providers.ValueProvider;
import sources.Source;

public interface BindingSource
{
    ValueProvider getProvider();

    Source getSource();
}
