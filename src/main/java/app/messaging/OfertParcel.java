package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Ofert in the order ParcelableCreator reads them from a parcel (kind 12).
 * build() hands each value to the Ofert field that writeToParcel wrote at that position.
 */
final class OfertParcel {
    String a;

    Ofert build() {
        Ofert ofert = new Ofert(0);
        ofert.html = a;
        return ofert;
    }
}
