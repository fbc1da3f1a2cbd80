/*
 * Holds one shared ByteArrayPoolFactory, created when the class initializes.
 */
package app.bufferpool;

public abstract class ByteArrayPools {
    public static final ByteArrayPoolFactory bufferPool = new ByteArrayPoolFactory();
}
