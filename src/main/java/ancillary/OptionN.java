package ancillary;

/**
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
public final class OptionN extends OptionBase {

    public static final OptionN INSTANCE = new OptionN();
}
