package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionJ extends OptionBase {

    public static final OptionJ INSTANCE = new OptionJ();
}
