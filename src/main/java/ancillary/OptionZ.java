package ancillary;

/**
 * Stateless OptionBase subtype; equality is identity, so use INSTANCE.
 */
public final class OptionZ extends OptionBase {

    public static final OptionZ INSTANCE = new OptionZ();
}
