package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionQ extends OptionBase {

    public static final OptionQ INSTANCE = new OptionQ();
}
