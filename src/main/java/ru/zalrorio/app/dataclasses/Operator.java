package ru.zalrorio.app.dataclasses;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.base.ResponseObject;
import app.prefs.AbstractUntypedDecoder;

/**
 * A tour operator: its id (the operator code the filters and A/B rules use), name, logo and the
 * first-payment (pay-later) definitions it offers.
 */
public class Operator implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Operator> CREATOR = new Parcelable.Creator<Operator>() {
        @Override
        public Operator createFromParcel(Parcel in) {
            Operator operator = new Operator();
            operator.setId(in.readInt());
            operator.name = in.readString();
            operator.cover = in.readString();
            operator.definitions = in.createTypedArrayList(FirstPayementDefinition.CREATOR);
            operator.info = in.readString();
            return operator;
        }

        @Override
        public Operator[] newArray(int size) {
            return new Operator[size];
        }
    };

    public int id;
    /** The same value as {@link #id}, under the name the criteria and tour checks read. */
    public int code;
    public String name;
    /** The logo address the server gave, if any. */
    public String cover;
    public ArrayList<FirstPayementDefinition> definitions = new ArrayList<>();
    /** The operator's notes (HTML) shown from the checkout's operator link. */
    public String info;

    public Operator() {
    }

    public Operator(int i) {
    }

    public int getId() {
        return id;
    }

    public int getOperatorId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        this.code = id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getBrand() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public String getImageUrl(Context context) {
        return getLogoUrl(context);
    }

    /**
     * The logo: the address the server gave, otherwise the operator's picture on the image host
     * the app stored ("IMAGE_HOST").
     */
    public String getLogoUrl(Context context) {
        if (cover != null && cover.length() > 0) {
            return cover;
        }
        return AbstractUntypedDecoder.getStringPref(context, "IMAGE_HOST") + "/photos/operators/" + id + ".png";
    }

    public ArrayList<FirstPayementDefinition> getDefinitions() {
        return definitions;
    }

    public ArrayList<FirstPayementDefinition> getFirstPaymentDefinitions() {
        return definitions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(cover);
        parcel.writeTypedList(definitions);
        parcel.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
