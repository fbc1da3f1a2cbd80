package app.output;

/** A Writer into a StringBuilder (commons-io's), with the builder open to readers as {@code a}. */
public class StringBuilderWriter extends org.apache.commons.io.output.StringBuilderWriter {
    public final StringBuilder a;

    public StringBuilderWriter() {
        this(new StringBuilder());
    }

    public StringBuilderWriter(int capacity) {
        this(new StringBuilder(capacity));
    }

    private StringBuilderWriter(StringBuilder builder) {
        super(builder);
        this.a = builder;
    }
}
