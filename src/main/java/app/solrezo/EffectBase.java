/*
 * Empty abstract base with no members, extended by DefaultProvider.
 */
package app.solrezo;

public abstract class EffectBase {
}
