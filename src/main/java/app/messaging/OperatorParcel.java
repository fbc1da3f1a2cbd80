package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Operator in the order ParcelableCreator reads them from a parcel (kind 13).
 * build() hands each value to the Operator field that writeToParcel wrote at that position.
 */
final class OperatorParcel {
    int a;
    String b;
    String c;
    ArrayList d;

    Operator build() {
        Operator operator = new Operator(0);
        operator.id = a;
        operator.name = b;
        operator.cover = c;
        operator.definitions = d;
        return operator;
    }
}
