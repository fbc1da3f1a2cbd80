package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Tourist in the order ParcelableCreator reads them from a parcel (kind default).
 * build() hands each value to the Tourist field that writeToParcel wrote at that position.
 */
final class TouristParcel {
    int d;
    int m;
    int n;
    int r;
    int s;
    String a;
    String b;
    String c;
    String e;
    String f;
    String g;
    String h;
    String i;
    String j;
    String k;
    String l;
    String o;
    int p;
    boolean q;
    String t;
    boolean u;

    Tourist build() {
        Tourist tourist = new Tourist(0);
        tourist.lastName = a;
        tourist.firstName = b;
        tourist.patronymic = c;
        tourist.gender = d;
        tourist.birthDate = e;
        tourist.citizenship = f;
        tourist.passportNumber = g;
        tourist.passportExpiry = h;
        tourist.passportIssuer = i;
        tourist.nationality = j;
        tourist.phone = k;
        tourist.email = l;
        tourist.docType = m;
        tourist.seatNumber = n;
        tourist.middleNameLatin = o;
        tourist.age = p;
        tourist.isAdult = q;
        tourist.order = s;
        tourist.notes = t;
        tourist.relation = r;
        tourist.isActive = u;
        return tourist;
    }
}
