/*
 * SearchEvent variant that carries one int, fixed when it is constructed.
 */
package app.deeplink;

public final class IntItem extends SearchEvent {
    public final int value;

    public IntItem(int value) {
        this.value = value;
    }
}
