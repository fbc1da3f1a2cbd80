/*
 * Exposes one shared AtomicHolder, STATE, which is created when the class loads.
 */
package image;

public abstract class Atomics {
    public static final AtomicHolder STATE;

    static {
        AtomicHolder atomicHolder = new AtomicHolder();
        STATE = atomicHolder;
    }
}
