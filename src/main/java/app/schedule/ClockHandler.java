package app.schedule;

/**
 * A notifier that receives tick start, tick end and tick reset callbacks.
 */
public interface ClockHandler extends Notifier{

    void onTickStart();

    void onTickEnd();

    void onTickReset();

}
