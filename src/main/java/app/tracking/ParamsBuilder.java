package app.tracking;

import java.util.Map;

/** The fields of one analytics hit (Google Analytics), as Tracker.send takes them. */
public abstract class ParamsBuilder {
    public abstract ParamsBuilder set(String key, String value);

    public abstract Map<String, String> build();
}
