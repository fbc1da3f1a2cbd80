package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Ticket in the order ParcelableCreator reads them from a parcel (kind 25).
 * build() hands each value to the Ticket field that writeToParcel wrote at that position.
 */
final class TicketParcel {
    int a;
    int b;
    String c;
    String d;
    String e;
    boolean f;
    int g;
    String h;

    Ticket build() {
        Ticket ticket = new Ticket(0);
        ticket.id = a;
        ticket.number = c;
        ticket.subject = d;
        ticket.comment = e;
        ticket.cancelable = f;
        ticket.status = g;
        return ticket;
    }
}
