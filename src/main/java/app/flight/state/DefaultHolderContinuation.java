/*
 * Provides one shared HolderState instance through INSTANCE and adds no members.
 */
package app.flight.state;

public final class DefaultHolderContinuation extends HolderState {
    public static final DefaultHolderContinuation INSTANCE = new DefaultHolderContinuation();
}
