package app.data.api;

import java.util.List;

public interface ItemSource {
    List getItems();

    /**
     * Suspend-style call: the result goes to the continuation if this suspends.
     */
    Object fetchItems(qc.ContinuationImpl continuation);

    Object refreshItems(qc.ContinuationImpl continuation);
}
