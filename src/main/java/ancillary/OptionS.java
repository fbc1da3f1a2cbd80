package ancillary;

/**
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
public final class OptionS extends OptionBase {

    public static final OptionS INSTANCE = new OptionS();
}
