/*
 * Groups a Source, a ValueProvider and a FieldDescriptor; getFirstSource is the accessor that
 * returns the ValueProvider.
 */
package binding;

import providers.ValueProvider;
import sources.Source;

public interface Bindings
{
    Source getSecondSource();

    ValueProvider getFirstSource();

    FieldDescriptor getDescriptor();
}
