/*
 * EffectBase subtype that wraps one DocumentScrollInfo passed at construction.
 */
package app.solrezo;

public final class DefaultProvider extends EffectBase {
    public final DocumentScrollInfo source;

    public DefaultProvider(DocumentScrollInfo source) {
        this.source = source;
    }
}
