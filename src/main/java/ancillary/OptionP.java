package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionP extends OptionBase {

    public static final OptionP INSTANCE = new OptionP();
}
