// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// the user attributes to report.
package io.appmetrica.analytics.profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserProfile {
    private final List<UserProfileUpdate> updates;

    private UserProfile(List<UserProfileUpdate> updates) {
        this.updates = Collections.unmodifiableList(new ArrayList<>(updates));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return updates.toString();
    }

    public static final class Builder {
        private final List<UserProfileUpdate> updates = new ArrayList<>();

        private Builder() {
        }

        public Builder apply(UserProfileUpdate update) {
            updates.add(update);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(updates);
        }
    }
}
