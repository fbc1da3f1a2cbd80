// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// one attribute of a user profile and its new value.
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {
    private final String key;
    private final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
