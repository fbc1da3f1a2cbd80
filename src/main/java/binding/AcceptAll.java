/*
 * Predicate2 whose test returns true for every argument, null included; ACCEPT_ALL is a shared
 * instance.
 */
package binding;

public final class AcceptAll implements Predicate2
{
    public static final AcceptAll ACCEPT_ALL = new AcceptAll();

    @Override
    public final boolean test(Object t)
    {
        return true;
    }
}
