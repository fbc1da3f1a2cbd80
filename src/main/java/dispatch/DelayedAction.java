package dispatch;

/**
 * The hotel screen's loading bar shrink (ScreenTask 23): the screen it runs on, the timer that
 * ticks it, and the display metrics its 10 dp stop is measured in.
 */
public final class DelayedAction {
    public final Object target;
    public final Object timer;
    public final Object metrics;

    public DelayedAction(Object target, Object timer, Object metrics) {
        this.target = target;
        this.timer = timer;
        this.metrics = metrics;
    }
}
