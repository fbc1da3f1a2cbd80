package tasks;

/**
 * What the A/B listener of MainActivity needs when the remote-config fetch ends: the Firebase
 * remote config and the activity that sends the A/B event.
 */
public final class DrainTask {
    public final Object config;
    public final Object activity;

    public DrainTask(Object config, Object activity) {
        this.config = config;
        this.activity = activity;
    }
}
