/*
 * Carries one country note between screens as a Parcelable. The creator reads noteId, title,
 * description, imageUrl, link and order in the same order writeToParcel writes them, so any added
 * field has to go into both methods at the same position.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A note about a country shown before travel (entry rules and the like), in its sort order.
 */
public class CountryNote implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<CountryNote> CREATOR = new Parcelable.Creator<CountryNote>() {
        @Override
        public CountryNote createFromParcel(Parcel in) {
            CountryNote note = new CountryNote();
            note.noteId = in.readInt();
            note.title = in.readString();
            note.description = in.readString();
            // imageUrl and link are plain strings, and Parcel writes a null one and reads it back
            // as null.
            note.imageUrl = in.readString();
            note.link = in.readString();
            note.order = in.readInt();
            return note;
        }

        @Override
        public CountryNote[] newArray(int size) {
            return new CountryNote[size];
        }
    };
    public int noteId;
    public String title;
    public String description;
    public String imageUrl;
    public String link;
    /**
     * Only stored and parcelled here; nothing in this class sorts by it or checks its range.
     */
    public int order;

    public CountryNote() {
    }

    public CountryNote(int i) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.noteId);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.link);
        parcel.writeInt(this.order);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
