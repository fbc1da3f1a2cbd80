/*
 * A shared three-argument function that ignores its arguments and always returns null.
 */
package app.coroutine3;

import kotlin.jvm.functions.Function3;

public final class NullFunction3 implements Function3 {
    public static final NullFunction3 INSTANCE = new NullFunction3();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return null;
    }
}
