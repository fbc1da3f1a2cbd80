package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionH extends OptionBase {

    public static final OptionH INSTANCE = new OptionH();
}
