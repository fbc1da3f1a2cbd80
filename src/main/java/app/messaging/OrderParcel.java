/*
 * Collects the values read for one Order and turns them into an Order in a single build() call.
 * The fields are declared in read order, with eight flags before the two strings. build() matches
 * each value to its Order field by its letter, not by where it is declared, so the declared order
 * and the assignment order differ.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Order in the order ParcelableCreator reads them from a parcel (kind 14).
 * build() hands each value to the Order field that writeToParcel wrote at that position.
 */
final class OrderParcel {
    /**
     * The eight flags c through j come first in read order; build() maps them, in letter order, to
     * isSplitPayment through isManual.
     */
    boolean c;
    boolean d;
    boolean e;
    boolean f;
    boolean g;
    boolean h;
    boolean i;
    boolean j;
    String a;
    String b;
    int k;
    int l;
    int m;
    int n;
    int o;
    FirstPayementDefinition p;
    int q;
    ArrayList r;
    Tour s;
    String t;
    String u;
    int v;
    int w;
    int x;
    int y;
    int z;
    Date A;
    ArrayList B;
    boolean C;
    boolean D;
    int E;
    String F;
    ArrayList G;
    boolean H;
    boolean I;
    Transfer J;
    Transfer K;
    String L;
    String M;
    String N;
    String O;
    Date P;
    boolean Q;
    CancellationFeeStatus R;

    /**
     * Makes a new Order on every call and copies each held value by reference. The lists r, B and
     * G and the nested objects s, J and K are therefore shared between this holder and the
     * returned Order.
     */
    Order build() {
        Order order = new Order(0);
        order.orderId = a;
        order.tourCode = b;
        order.isSplitPayment = c;
        order.isGuaranteed = d;
        order.isLocked = e;
        order.isPrepaid = f;
        order.isTransferIncluded = g;
        order.isPromo = h;
        order.isExpress = i;
        order.isManual = j;
        order.adults = k;
        order.children = l;
        order.infants = m;
        order.rooms = n;
        order.minStay = o;
        order.firstPaymentDefinition = p;
        order.paymentDeadlineDays = q;
        order.extras = r;
        order.tour = s;
        order.hotelName = t;
        order.currency = u;
        order.discountAmount = v;
        order.paidAmount = w;
        order.nightCount = x;
        order.minimumPayment = y;
        order.totalPrice = z;
        order.bookingDate = A;
        order.passengers = B;
        order.isPaid = C;
        order.isTest = D;
        order.status = E;
        order.comment = F;
        order.services = G;
        order.refundAllowed = H;
        order.insured = I;
        order.outboundTransfer = J;
        order.returnTransfer = K;
        order.orderNumber = L;
        order.contactPhone = M;
        order.contactEmail = N;
        order.contactEmail = O;
        order.cancellationDate = P;
        order.cancellable = Q;
        order.cancellationFeeStatus = R;
        return order;
    }
}
