/*
 * Carries one meal plan between screens as a Parcelable, writing id, name, code and typeId in the
 * order CREATOR reads them back. Identity rests on id alone: equals and hashCode ignore name, code
 * and typeId.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A meal plan: id, code ("BB", "AI" ...) and name; the meal filter ranks plans by id. Two meals are
 * equal when their ids are.
 */
public class Meal implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Meal> CREATOR = new Parcelable.Creator<Meal>() {
        @Override
        public Meal createFromParcel(Parcel in) {
            Meal meal = new Meal();
            meal.id = in.readInt();
            meal.name = in.readString();
            meal.code = in.readString();
            meal.typeId = in.readInt();
            return meal;
        }

        @Override
        public Meal[] newArray(int size) {
            return new Meal[size];
        }
    };

    public int id;
    public String name;
    public String code;
    public int typeId;

    public Meal() {
    }

    public Meal(int i) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        // Two meals with id 3 but names "Breakfast" and "All inclusive" are equal, so a HashSet
        // keeps only one and List.contains finds either. A Meal never equals null or an object
        // that is not a Meal.
        return other instanceof Meal && ((Meal) other).id == id;
    }

    @Override
    public int hashCode() {
        // Returns id, so equal meals get equal hashes, as hash-based collections need.
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeInt(typeId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
