package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionBeta extends OptionBase {

    public static final OptionBeta INSTANCE = new OptionBeta();
}
