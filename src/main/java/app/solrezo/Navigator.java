/*
 * ViewState subtype carrying a single immutable boolean flag from its constructor.
 */
package app.solrezo;

public final class Navigator extends ViewState {
    public final boolean flag;

    public Navigator(boolean flag) {
        this.flag = flag;
    }
}
