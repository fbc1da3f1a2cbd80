package app.io2;

/** Buffer sizes of the stream helpers: commons-io's default. */
public final class BufferDefaults {
    public static final int DEFAULT_BUFFER_SIZE = org.apache.commons.io.IOUtils.DEFAULT_BUFFER_SIZE;

    private BufferDefaults() {
    }
}
