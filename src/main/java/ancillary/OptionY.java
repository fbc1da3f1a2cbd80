package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionY extends OptionBase {

    public static final OptionY INSTANCE = new OptionY();
}
