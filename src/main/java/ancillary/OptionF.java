package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionF extends OptionBase {

    public static final OptionF INSTANCE = new OptionF();
}
