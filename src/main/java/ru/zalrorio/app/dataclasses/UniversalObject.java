/*
 * Serves as a general holder of display fields (titles, texts, counts, price, flags and an item
 * list created on demand) plus many plain value fields. writeToParcel() writes only the display
 * group, so the fields from success onward, tokens included, cannot survive a trip through a
 * Parcel. The one-letter methods and the named accessors read and write the same fields: for
 * example, e() and getSecondString() both return description.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelCreatorFactory;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UniversalObject implements Parcelable, ResponseObject {

    public boolean selected;
    public String title;
    public String description;
    public int count;
    public int limit;
    public boolean enabled;
    public double price;
    public int position;
    public int type;
    public String subtitle;
    public String hint;
    public String label;
    public int priority;
    public boolean flag;
    public boolean shown;
    public String url;
    public ArrayList items;
    /*
     * Values of a parsed reply (ResponseParser.parseResponse), under the names the screens read:
     * they stay in memory and are not written to a Parcel.
     */
    public boolean success;
    public String uuid;
    public String name;
    public String data;
    public int value;
    public int amount;
    public int newPrice;
    public int totalPrice;
    public int guestCount;
    public int fee;
    public int extraCharge;
    public int intValue;
    public String stringValue;
    public int countryId;
    public int minPrice;
    public boolean absent;
    public boolean agreed;
    public boolean isFlag;
    public String userToken;
    public String userHash;
    public String accessToken;
    public String refreshToken;
    public static final Parcelable.Creator<UniversalObject> CREATOR = new ParcelCreatorFactory(3);

    public UniversalObject() {}

    public UniversalObject(int i) {}

    /**
     * Creates and stores the list on first call, so callers share one instance and never get null.
     */
    public final ArrayList a() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public final int b() {
        return this.count;
    }

    public final String c() {
        return url;
    }

    public final int d() {
        return priority;
    }

    public final String e() {
        return description;
    }

    public final boolean f() {
        return flag;
    }

    public final boolean g() {
        return selected;
    }

    public final void h(int count) {
        this.count = count;
    }

    public final void i(boolean selected) {
        this.selected = selected;
    }

    /**
     * Only sets shown to true; no method in this class sets it back to false.
     */
    public final void j() {
        this.shown = true;
    }

    public final void k(String label) {
        this.label = label;
    }

    public final void l(boolean flag) {
        this.flag = flag;
    }

    public final void m(String url) {
        this.url = url;
    }

    public final void n(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void o(int priority) {
        this.priority = priority;
    }

    public final void p(String hint) {
        this.hint = hint;
    }

    public final void q(String description) {
        this.description = description;
    }

    public final void r(String title) {
        this.title = title;
    }

    @Override public final int describeContents() {
        return 0;
    }

    /**
     * The Parcel layout follows this order, not the declaration order; items goes through
     * writeList(), which records each element's type with its value.
     */
    @Override public final void writeToParcel(Parcel out, int flags) {
        out.writeByte((byte) (selected ? 1 : 0));
        out.writeByte((byte) (shown ? 1 : 0));
        out.writeString(title);
        out.writeString(description);
        out.writeList(items);
        out.writeInt(count);
        out.writeInt(limit);
        out.writeDouble(price);
        out.writeInt(position);
        out.writeInt(type);
        out.writeByte((byte) (flag ? 1 : 0));
        out.writeByte((byte) (enabled ? 1 : 0));
        out.writeString(subtitle);
        out.writeString(url);
        out.writeString(hint);
        out.writeString(label);
        out.writeInt(priority);
    }

    // The general accessors the older screens and ParseManager use: a text, a second text, a
    // number, an amount and two flags; text, number and first flag are the values a parsed reply
    // fills.

    public final String getString() {
        // Of these accessors, getSecondString(), getDouble() and isTrueSecond() use fields that
        // writeToParcel() writes (description, price, flag). stringValue, intValue and isFlag are
        // not written.
        return stringValue;
    }

    public final void setString(String text) {
        this.stringValue = text;
    }

    public final String getSecondString() {
        return description;
    }

    public final void setSecondString(String text) {
        this.description = text;
    }

    public final int getInt() {
        return intValue;
    }

    public final void setInt(int value) {
        this.intValue = value;
    }

    public final double getDouble() {
        return price;
    }

    public final void setDouble(double value) {
        this.price = value;
    }

    public final boolean isTrue() {
        return isFlag;
    }

    public final void setIsTrue(boolean value) {
        this.isFlag = value;
    }

    /**
     * Reads the same field as f(), and l() sets it too, so either pair of methods can change it.
     */
    public final boolean isTrueSecond() {
        return flag;
    }

    public final void setIsTrueSecond(boolean value) {
        this.flag = value;
    }
}
