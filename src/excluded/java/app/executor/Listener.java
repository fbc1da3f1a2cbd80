/*
 * Receives Event objects through its single onEvent method.
 */
package app.executor;

import events.Event;

public interface Listener {
    void onEvent(Event event);
}
