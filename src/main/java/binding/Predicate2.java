/*
 * Single-method boolean check on one untyped argument.
 */
package binding;

public interface Predicate2
{
    boolean test(Object key);
}
