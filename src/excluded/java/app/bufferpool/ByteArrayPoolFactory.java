/*
 * Pool factory whose create() returns a new 4096-byte array on every call.
 */
package app.bufferpool;

public final class ByteArrayPoolFactory extends PoolFactory {
    @Override
    public final Object create() {
        return new byte[4096];
    }
}
