/*
 * Exposes three constants that are created once, when the class initializes; the class declares no
 * fields or methods of its own.
 */
package app.travel.model;

import app.prefs.AbstractUntypedDecoder;

public final class TouristTypes extends AbstractUntypedDecoder {
    public static final TouristTypes FIRST;
    public static final TouristTypes SECOND;
    public static final TouristTypes THIRD;

    static {
        FIRST = new TouristTypes();
        SECOND = new TouristTypes();
        THIRD = new TouristTypes();
    }
}
