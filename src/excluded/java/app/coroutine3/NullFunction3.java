package app.coroutine3;

import zc.c_2;

/**
 * Three-argument function that ignores its arguments and always returns null.
 */
public final class NullFunction3 implements c_2 {
    public static final NullFunction3 INSTANCE = new NullFunction3();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return null;
    }
}
