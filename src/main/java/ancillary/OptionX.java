package ancillary;

/**
 * Stateless OptionBase subtype; compare against INSTANCE, which equals by identity.
 */
public final class OptionX extends OptionBase {

    public static final OptionX INSTANCE = new OptionX();
}
