package app.coroutine4;

import app.prefs.AbstractUntypedDecoder;

/**
 * A singleton decoder marker: all its instances compare equal, share one fixed hash code and print
 * as Last.
 */
public final class LastMarker extends AbstractUntypedDecoder {

    public static final LastMarker INSTANCE = new LastMarker();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any LastMarker equals any other, so a separately created instance still matches INSTANCE
        // and hashes the same.
        if (!(other instanceof LastMarker)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 967869129;
    }

    @Override
    public final String toString() {
        return "Last";
    }
}
