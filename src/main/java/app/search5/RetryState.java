/*
 * CalendarViewEvent subtype that keeps a final int, attempt, from construction.
 */
package app.search5;

public final class RetryState extends CalendarViewEvent {
    public final int attempt;

    public RetryState(int i) {
        this.attempt = i;
    }
}
