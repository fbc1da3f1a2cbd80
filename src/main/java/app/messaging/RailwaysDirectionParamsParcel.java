package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of RailwaysDirectionParams in the order ParcelableCreator reads them from a parcel (kind 18).
 * build() hands each value to the RailwaysDirectionParams field that writeToParcel wrote at that position.
 */
final class RailwaysDirectionParamsParcel {
    ArrayList a;
    ArrayList b;
    ArrayList c;
    ArrayList d;

    RailwaysDirectionParams build() {
        RailwaysDirectionParams railwaysDirectionParams = new RailwaysDirectionParams(0);
        railwaysDirectionParams.departureStations = a;
        railwaysDirectionParams.arrivalStations = b;
        railwaysDirectionParams.trainNumbers = c;
        railwaysDirectionParams.options = d;
        return railwaysDirectionParams;
    }
}
