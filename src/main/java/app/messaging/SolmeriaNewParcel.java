package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of SolmeriaNew in the order ParcelableCreator reads them from a parcel (kind 28).
 * build() hands each value to the SolmeriaNew field that writeToParcel wrote at that position.
 */
final class SolmeriaNewParcel {
    String a;
    TourCriteria b;
    ArrayList c;
    String d;

    SolmeriaNew build() {
        SolmeriaNew solmeriaNew = new SolmeriaNew(0);
        solmeriaNew.name = a;
        solmeriaNew.criteria = b;
        solmeriaNew.items = c;
        solmeriaNew.description = d;
        return solmeriaNew;
    }
}
