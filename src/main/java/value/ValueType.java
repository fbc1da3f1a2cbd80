package value;

/**
 * Kinds a Value can report; raw is true only for STRING and BINARY.
 */
public enum ValueType {

    NIL(false),
    BOOLEAN(false),
    INTEGER(false),
    FLOAT(false),
    STRING(true),
    BINARY(true),
    ARRAY(false),
    MAP(false),
    EXTENSION(false);

    public final boolean raw;

    ValueType(boolean raw) {
        this.raw = raw;
    }

}
