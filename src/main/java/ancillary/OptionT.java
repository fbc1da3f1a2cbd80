package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionT extends OptionBase {

    public static final OptionT INSTANCE = new OptionT();
}
