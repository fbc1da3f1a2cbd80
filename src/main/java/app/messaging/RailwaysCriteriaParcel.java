package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of RailwaysCriteria in the order ParcelableCreator reads them from a parcel (kind 17).
 * build() hands each value to the RailwaysCriteria field that writeToParcel wrote at that position.
 */
final class RailwaysCriteriaParcel {
    RailwaysDirectionParams a;
    RailwaysDirectionParams b;

    RailwaysCriteria build() {
        RailwaysCriteria railwaysCriteria = new RailwaysCriteria(0);
        railwaysCriteria.outbound = a;
        railwaysCriteria.inbound = b;
        return railwaysCriteria;
    }
}
