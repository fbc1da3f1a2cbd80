package variants;

/**
 * An empty final subclass of Variant that adds no members or behavior.
 */
public final class DefaultVariant extends Variant {
}
