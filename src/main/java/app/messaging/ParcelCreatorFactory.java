/*
 * Rebuilds TouristVisa or UniversalObject instances from a Parcel through one Creator. Its kind,
 * fixed at construction, picks the branch in both createFromParcel and newArray. Parcel reads are
 * strictly sequential, so each case must read the same types in the same order the class wrote
 * them. Any other kind makes both methods throw IllegalArgumentException.
 */
package app.messaging;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.zalrorio.app.dataclasses.TouristVisa;
import ru.zalrorio.app.dataclasses.UniversalObject;

/**
 * One Parcelable.Creator shared by small data classes; kind selects the class: 0 TouristVisa,
 * 3 UniversalObject. Each case reads the fields in the order the class's writeToParcel wrote them.
 */
public final class ParcelCreatorFactory implements Parcelable.Creator {
    /**
     * Final, so a creator instance always builds the same class for its whole life.
     */
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                TouristVisa visa = new TouristVisa(0);
                // number is written before country
                visa.number = parcel.readString();
                visa.country = parcel.readString();
                visa.validityDays = parcel.readInt();
                return visa;
            }
            case 3: {
                UniversalObject object = new UniversalObject(0);
                // Booleans travel as single bytes, and any nonzero byte reads as true: 0 gives
                // false, while 1 or 2 give true.
                object.selected = parcel.readByte() != 0;
                object.shown = parcel.readByte() != 0;
                object.title = parcel.readString();
                object.description = parcel.readString();
                // readList appends into the list it is given, so a fresh list is created first.
                // The UniversalObject class loader resolves the classes of the list's elements.
                object.items = new ArrayList();
                parcel.readList(object.items, UniversalObject.class.getClassLoader());
                object.count = parcel.readInt();
                object.limit = parcel.readInt();
                object.price = parcel.readDouble();
                object.position = parcel.readInt();
                object.type = parcel.readInt();
                object.flag = parcel.readByte() != 0;
                object.enabled = parcel.readByte() != 0;
                object.subtitle = parcel.readString();
                object.url = parcel.readString();
                object.hint = parcel.readString();
                object.label = parcel.readString();
                object.priority = parcel.readInt();
                return object;
            }
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new TouristVisa[size];
            case 3:
                return new UniversalObject[size];
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }
}
