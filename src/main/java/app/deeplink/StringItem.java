/*
 * SearchEvent variant that carries one String, assigned once in the constructor.
 */
package app.deeplink;

public final class StringItem extends SearchEvent {
    public final String value;

    public StringItem(String value) {
        this.value = value;
    }
}
