/*
 * Subtype of BindingSource that adds no members of its own.
 */
package binding;

public interface BindingSet extends BindingSource
{
}
