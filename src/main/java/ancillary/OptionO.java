package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionO extends OptionBase {

    public static final OptionO INSTANCE = new OptionO();
}
