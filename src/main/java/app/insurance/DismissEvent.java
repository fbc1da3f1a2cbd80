/*
 * ViewEvent without fields, used through its shared INSTANCE.
 */
package app.insurance;

public final class DismissEvent extends ViewEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
