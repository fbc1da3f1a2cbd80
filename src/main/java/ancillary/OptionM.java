package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionM extends OptionBase {

    public static final OptionM INSTANCE = new OptionM();
}
