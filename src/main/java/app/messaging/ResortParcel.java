package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Resort in the order ParcelableCreator reads them from a parcel (kind 19).
 * build() hands each value to the Resort field that writeToParcel wrote at that position.
 */
final class ResortParcel {
    long a;
    String b;
    boolean c;
    boolean d;
    Country e;
    String f;

    Resort build() {
        Resort resort = new Resort(0);
        resort.resortId = a;
        resort.resortName = b;
        resort.isPopular = c;
        resort.isFeatured = d;
        resort.country = e;
        resort.code = f;
        return resort;
    }
}
