package ancillary;

/**
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
public final class OptionE extends OptionBase {

    public static final OptionE INSTANCE = new OptionE();
}
