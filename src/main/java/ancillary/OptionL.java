package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionL extends OptionBase {

    public static final OptionL INSTANCE = new OptionL();
}
