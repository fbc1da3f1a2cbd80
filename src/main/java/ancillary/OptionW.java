package ancillary;

/**
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
public final class OptionW extends OptionBase {

    public static final OptionW INSTANCE = new OptionW();
}
