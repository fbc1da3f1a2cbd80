package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of LKOrder in the order ParcelableCreator reads them from a parcel (kind 8).
 * build() hands each value to the LKOrder field that writeToParcel wrote at that position.
 */
final class LKOrderParcel {
    String a;
    Date b;
    int c;
    String d;
    int e;
    int f;
    Date g;
    Date h;
    int i;
    int j;
    int k;
    int l;
    String m;
    boolean n;
    boolean o;
    String p;
    Hotel q;
    Route r;
    int s;
    int t;
    Date u;
    ArrayList v;
    boolean w;
    boolean x;
    String y;

    LKOrder build() {
        LKOrder lKOrder = new LKOrder(0);
        lKOrder.orderId = a;
        lKOrder.createdAt = b;
        lKOrder.statusCode = c;
        lKOrder.currency = d;
        lKOrder.passengerCount = e;
        lKOrder.paidAmount = f;
        lKOrder.checkIn = g;
        lKOrder.checkOut = h;
        lKOrder.roomCount = i;
        lKOrder.adultCount = j;
        lKOrder.childCount = k;
        lKOrder.infantCount = l;
        lKOrder.voucher = m;
        lKOrder.paid = n;
        lKOrder.cancelled = o;
        lKOrder.comment = p;
        lKOrder.hotel = q;
        lKOrder.route = r;
        lKOrder.nights = s;
        lKOrder.totalPrice = t;
        lKOrder.cancelDate = u;
        lKOrder.services = v;
        lKOrder.confirmed = w;
        lKOrder.locked = x;
        lKOrder.note = y;
        return lKOrder;
    }
}
