package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of ForceUpdate in the order ParcelableCreator reads them from a parcel (kind 1).
 * build() hands each value to the ForceUpdate field that writeToParcel wrote at that position.
 */
final class ForceUpdateParcel {
    String a;
    String b;
    String c;
    String d;
    boolean e;
    boolean f;

    ForceUpdate build() {
        ForceUpdate forceUpdate = new ForceUpdate(0);
        forceUpdate.version = a;
        forceUpdate.title = b;
        forceUpdate.message = c;
        forceUpdate.url = d;
        forceUpdate.enabled = e;
        forceUpdate.mandatory = f;
        return forceUpdate;
    }
}
