package animation;

import java.util.List;

/**
 * Checks the list a reply brought (route legs, extras) before the screen reads it: a missing list
 * throws NullPointerException here rather than deep in the screen's code.
 */
public final class AnimationHelper {

    public static void prepare(List list) {
        if (list == null) {
            throw new NullPointerException("list");
        }
    }
}
