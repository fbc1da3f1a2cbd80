/*
 * Each instance merges PlatformDefaults.items with AuthFeatureImpl.defaultItems through
 * DetailEvent.plus into a set, and starts with an empty entry list.
 */
package selection.state;

import java.util.ArrayList;
import java.util.Set;

import util.DetailEvent;
import util.ListUtils;

public final class SelectionState {
    public final Set items = ListUtils.toSet(DetailEvent.plus(PlatformDefaults.items, (Iterable) AuthFeatureImpl.defaultItems));
    public final ArrayList entries = new ArrayList();
}
