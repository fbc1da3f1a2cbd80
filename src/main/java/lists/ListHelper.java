package lists;

import java.util.List;

/** List helpers of the filter dialogs. */
public final class ListHelper {

    private ListHelper() {
    }

    /** Removes the value itself (not the item at that index) from the list. */
    public static boolean removeValue(int value, List list) {
        return list.remove(Integer.valueOf(value));
    }
}
