/*
 * Single shared instance of an f_2 implementation that adds no members of its own.
 */
package coroutine2;

import kotlin.coroutines.f_2;

public final class EmptyContext implements f_2 {

    public static final EmptyContext INSTANCE = new EmptyContext();
}
