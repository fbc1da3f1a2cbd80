package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionG extends OptionBase {

    public static final OptionG INSTANCE = new OptionG();
}
