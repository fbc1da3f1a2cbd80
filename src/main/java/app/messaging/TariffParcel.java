package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Tariff in the order ParcelableCreator reads them from a parcel (kind 24).
 * build() hands each value to the Tariff field that writeToParcel wrote at that position.
 */
final class TariffParcel {
    int d;
    int f;
    int h;
    String a;
    String b;
    int c;
    int e;
    int g;
    int i;
    int k;
    TariffCancellationPolicy n;
    String l;
    String m;
    String j;

    Tariff build() {
        Tariff tariff = new Tariff(0);
        tariff.id = a;
        tariff.code = b;
        tariff.tariffClass = c;
        tariff.group = d;
        tariff.rank = e;
        tariff.quota = f;
        tariff.limit = g;
        tariff.rules = n;
        tariff.note = l;
        tariff.title = m;
        tariff.name = j;
        return tariff;
    }
}
