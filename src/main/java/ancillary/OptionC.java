package ancillary;

/**
 * Stateless OptionBase subtype shared through its single INSTANCE value.
 */
public final class OptionC extends OptionBase {

    public static final OptionC INSTANCE = new OptionC();
}
