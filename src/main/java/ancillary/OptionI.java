package ancillary;

/**
 * Stateless OptionBase subtype exposed as the shared INSTANCE singleton.
 */
public final class OptionI extends OptionBase {

    public static final OptionI INSTANCE = new OptionI();
}
