/*
 * Moves a draw between screens as a Parcelable whose twenty public fields, a to t, are written by
 * writeToParcel and read back by CREATOR in alphabetical order. The parcel mixes strings, ints,
 * one long and one double, so both methods must keep the same sequence and types. One field out of
 * place shifts every value after it and makes the later reads return wrong data.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.base.ResponseObject;

/**
 * A prize draw the search screens carry along (push type 5 opens it). The code reads no field of
 * it; it keeps the fields the parcel of a draw holds, in that order.
 */
public class Lottery implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Lottery> CREATOR = new Parcelable.Creator<Lottery>() {
        @Override
        public Lottery createFromParcel(Parcel parcel) {
            Lottery lottery = new Lottery();
            lottery.a = parcel.readString();
            lottery.b = parcel.readInt();
            lottery.c = parcel.readInt();
            lottery.d = parcel.readInt();
            lottery.e = parcel.readString();
            lottery.f = parcel.readString();
            lottery.g = parcel.readString();
            lottery.h = parcel.readString();
            lottery.i = parcel.readString();
            lottery.j = parcel.readString();
            lottery.k = parcel.readInt();
            lottery.l = parcel.readString();
            lottery.m = parcel.readString();
            lottery.n = parcel.readString();
            lottery.o = parcel.readString();
            lottery.p = parcel.readString();
            // A long can't hold null, so -1 stands for a null q. writeToParcel writes -1 when q is
            // null and getTime() otherwise, and here -1 is turned back into null. For example, a q
            // of new Date(1000) travels as 1000 and comes back as new Date(1000).
            long time = parcel.readLong();
            lottery.q = time == -1 ? null : new Date(time);
            lottery.r = parcel.readInt();
            lottery.s = parcel.readInt();
            // t is the only double and is read last, so a field added after it must also be
            // written after writeDouble.
            lottery.t = parcel.readDouble();
            return lottery;
        }

        @Override
        public Lottery[] newArray(int size) {
            return new Lottery[size];
        }
    };

    public String a;
    public int b;
    public int c;
    public int d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public int k;
    public String l;
    public String m;
    public String n;
    public String o;
    public String p;
    public Date q;
    public int r;
    public int s;
    public double t;

    public Lottery() {
    }

    public Lottery(int i) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(a);
        parcel.writeInt(b);
        parcel.writeInt(c);
        parcel.writeInt(d);
        parcel.writeString(e);
        parcel.writeString(f);
        parcel.writeString(g);
        parcel.writeString(h);
        parcel.writeString(i);
        parcel.writeString(j);
        parcel.writeInt(k);
        parcel.writeString(l);
        parcel.writeString(m);
        parcel.writeString(n);
        parcel.writeString(o);
        parcel.writeString(p);
        parcel.writeLong(q == null ? -1 : q.getTime());
        parcel.writeInt(r);
        parcel.writeInt(s);
        parcel.writeDouble(t);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
