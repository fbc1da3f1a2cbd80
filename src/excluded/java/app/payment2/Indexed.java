/*
 * Route leg holding an int index and a boxed Integer key.
 */
package app.payment2;

public final class Indexed extends RouteLeg {
    public final int index;
    public final Integer key;

    public Indexed(Integer key, int index) {
        this.index = index;
        this.key = key;
    }
}
