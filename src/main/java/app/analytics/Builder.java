package app.analytics;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Map;

import app.tracking.ParamsBuilder;

/** An analytics hit; kind 0 is an event (its fields "&ec" category, "&ea" action ...). */
public final class Builder extends ParamsBuilder {
    public final int kind;
    private final HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();

    public Builder(int kind) {
        this.kind = kind;
    }

    @Override
    public ParamsBuilder set(String key, String value) {
        event.set(key, value);
        return this;
    }

    @Override
    public Map<String, String> build() {
        return event.build();
    }
}
