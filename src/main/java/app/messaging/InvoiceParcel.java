package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Invoice in the order ParcelableCreator reads them from a parcel (kind 7).
 * build() hands each value to the Invoice field that writeToParcel wrote at that position.
 */
final class InvoiceParcel {
    int a;
    int b;
    int c;
    String d;
    String e;
    String f;
    String g;

    Invoice build() {
        Invoice invoice = new Invoice();
        invoice.id = a;
        invoice.uuid = d;
        invoice.invoiceId = e;
        return invoice;
    }
}
