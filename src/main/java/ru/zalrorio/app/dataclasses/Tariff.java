/*
 * Holds one fare as public fields and carries it between screens as a Parcelable. writeToParcel
 * and CREATOR move the thirteen values in one fixed order, ending with the refund and change rules
 * as a nested Parcelable. Only id, code, label and name have getters; the other fields are read
 * and set directly.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * The fare of a flight or train leg: its id and code, the title and label shown, service class
 * ("economy", "business"), tariff class, group and rank, seats left (quota) and the per-person
 * limit, a note, and the refund and change rules.
 */
public class Tariff implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Tariff> CREATOR = new Parcelable.Creator<Tariff>() {
        @Override
        public Tariff createFromParcel(Parcel in) {
            // Reads back in the writing order: six strings, five ints, the note, then the rules;
            // Parcel values carry no names, so the two lists must change together.
            Tariff tariff = new Tariff();
            tariff.id = in.readString();
            tariff.code = in.readString();
            tariff.title = in.readString();
            tariff.label = in.readString();
            tariff.name = in.readString();
            tariff.serviceClass = in.readString();
            tariff.tariffClass = in.readInt();
            tariff.group = in.readInt();
            tariff.rank = in.readInt();
            tariff.quota = in.readInt();
            tariff.limit = in.readInt();
            tariff.note = in.readString();
            // The rules are rebuilt with their own class's loader; when writeToParcel was given
            // null rules this returns null, so code reading a tariff must allow for one without
            // rules.
            tariff.rules = in.readParcelable(TariffCancellationPolicy.class.getClassLoader());
            return tariff;
        }

        @Override
        public Tariff[] newArray(int size) {
            return new Tariff[size];
        }
    };

    public String id;
    public String code;
    public String title;
    public String label;
    public String name;
    public String serviceClass;
    public int tariffClass;
    public int group;
    public int rank;
    public int quota;
    public int limit;
    public String note;
    public TariffCancellationPolicy rules;

    public Tariff() {
    }

    public Tariff(int i) {
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(code);
        parcel.writeString(title);
        parcel.writeString(label);
        parcel.writeString(name);
        parcel.writeString(serviceClass);
        parcel.writeInt(tariffClass);
        parcel.writeInt(group);
        parcel.writeInt(rank);
        parcel.writeInt(quota);
        parcel.writeInt(limit);
        parcel.writeString(note);
        // Passes the same flags on to the nested rules object, which is written last and so read
        // last by CREATOR.
        parcel.writeParcelable(rules, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
