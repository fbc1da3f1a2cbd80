/*
 * Produces a value on invoke, with order picking both the branch and the type that values must
 * have: 0 turns a FragmentContextHolder into a list, 1 builds a ColorValue from bounds, 2 calls
 * requestPostback on the activity and returns Unit, and any other order groups an EntryList's
 * entries by key into an ImmutableMap. A values object of the wrong type for its order fails with
 * ClassCastException at the cast.
 */
package app.compose.effects;

import graphics.Alignment;
import graphics.ColorValue;

import app.bridge2.Coupon;
import app.helpers.AndroidUtils;
import app.request.FragmentContextHolder;
import app.search.ui.Bounds;
import app.search.ui.BoundsHolder;
import app.tasks2.DismissAction;
import app.tasks2.EntryList;
import app.tasks2.FocusState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import markers.ExtendedCollection;
import markers.ListMarker;

import ru.zalrorio.app.modules.main.activities.MainActivity;

import collection.Customer2;
import collection.ObjectArrays;
import collection.ReadOnlyView;

import immutable.ImmutableMap;

public final class ValueProvider implements Function0 {
    public final int order;
    public final Object values;

    public ValueProvider(int order, Object values) {
        this.order = order;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.order) {
            case 0:
                result = AndroidUtils.asArrayList((FragmentContextHolder) this.values);
                break;

            case 1:
                BoundsHolder boundsHolder = (BoundsHolder) this.values;
                Bounds bounds = boundsHolder.bounds;
                // Passes the easing's transform at 0, with the bounds' start and end, to
                // Alignment.lerp; the resulting long becomes the ColorValue.
                long point = Alignment.lerp(
                        Coupon.easing.transform(0.0F),
                        bounds.start,
                        bounds.end
                );

                result = new ColorValue(point);
                break;

            case 2:
                MainActivity activity = (MainActivity) this.values;
                activity.requestPostback();
                result = Unit.INSTANCE;
                break;
            default:
                // Group the entries by key; entries sharing a key are collected into a list
                EntryList entryList = (EntryList) this.values;
                int size = entryList.entries.size();
                // Created with the entry count, since each entry adds at most one new key.
                ReadOnlyView mapBuilder = new ReadOnlyView(size);

                List merged = entryList.entries;
                int listSize = merged.size();
                int k = 0;

                while (k < listSize) {
                    FocusState necessaryArrayList = (FocusState) merged.get(k++);
                    Object key = necessaryArrayList.key;

                    // Entries with a key are grouped by a DismissAction built from key and hash;
                    // entries with a null key are grouped by hash alone.
                    Object keyForOperator = (Object) ((key != null) ?
                            new DismissAction(key, necessaryArrayList.hash)
                            : necessaryArrayList.hash);

                    // A negative result means the key is absent and encodes where to insert it,
                    // which is read back below with the bitwise complement.
                    int index = mapBuilder.indexOf(keyForOperator);

                    boolean isNewKey = index < 0;

                    Object oldValue = isNewKey ? null : mapBuilder.values[index];

                    if (oldValue instanceof List && oldValue instanceof ExtendedCollection) {
                        boolean isExistingList = oldValue instanceof ListMarker;
                    }

                    Object nextValue;
                    // The first entry for a key is stored bare; the second replaces it with a
                    // two-element Customer2 holding both; later ones are appended. E.g. entries A
                    // and B sharing one key and C with another give that key [A, B] and the other
                    // key C alone.
                    if (oldValue == null) {
                        nextValue = necessaryArrayList;
                    } else if (oldValue instanceof Customer2) {
                        Customer2 appendedArrayList = (Customer2) oldValue;
                        appendedArrayList.add(necessaryArrayList);
                        nextValue = appendedArrayList;
                    } else {
                        Object[] objArray = ObjectArrays.EMPTY;
                        Customer2 appendedArrayList = new Customer2(2);
                        appendedArrayList.add(oldValue);
                        appendedArrayList.add(necessaryArrayList);

                        nextValue = appendedArrayList;
                    }

                    if (isNewKey) {
                        // ~index undoes the negative encoding, e.g. index -3 gives insertion point
                        // 2.
                        int insertionPoint = ~index;
                        mapBuilder.keys[insertionPoint] = keyForOperator;
                        mapBuilder.values[insertionPoint] = nextValue;
                    } else {
                        mapBuilder.values[index] = nextValue;
                    }
                }

                // The builder is wrapped only after every entry has been placed.
                result = new ImmutableMap(mapBuilder);
                break;
        }

        return result;
    }
}
