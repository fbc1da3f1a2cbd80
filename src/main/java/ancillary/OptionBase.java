/*
 * Empty abstract root of the singleton Option marker types here.
 */
package ancillary;

public abstract class OptionBase {
}
