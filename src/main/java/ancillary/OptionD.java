package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionD extends OptionBase {

    public static final OptionD INSTANCE = new OptionD();
}
