/*
 * Declares a closeable source whose single method takes a SearchState and a byte count and returns
 * a long.
 */
package stream;

public interface Source extends AutoCloseable {
    long read(SearchState searchState, long byteCount);
}
