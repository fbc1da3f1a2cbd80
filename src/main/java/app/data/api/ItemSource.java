/*
 * getItems answers directly; fetchItems and refreshItems take a ContinuationImpl, the Java form of
 * Kotlin suspend functions.
 */
package app.data.api;

import java.util.List;

public interface ItemSource {
    List getItems();

    Object fetchItems(kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    Object refreshItems(kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
