// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// the custom attributes of a user profile.
package io.appmetrica.analytics.profile;

/**
 * Each attribute here offers only withValue, which just pairs key and value; AppMetrica's
 * attributes also offer withValueReset and withValueIfUndefined.
 */
public final class Attribute {
    private Attribute() {
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static NumberAttribute customNumber(String key) {
        return new NumberAttribute(key);
    }

    public static BooleanAttribute customBoolean(String key) {
        return new BooleanAttribute(key);
    }

    public static final class StringAttribute {
        private final String key;

        StringAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class NumberAttribute {
        private final String key;

        NumberAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(double value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class BooleanAttribute {
        private final String key;

        BooleanAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(boolean value) {
            return new UserProfileUpdate(key, value);
        }
    }
}
