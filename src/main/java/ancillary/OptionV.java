package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionV extends OptionBase {

    public static final OptionV INSTANCE = new OptionV();
}
