package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionU extends OptionBase {

    public static final OptionU INSTANCE = new OptionU();
}
