/*
 * Holds one hotel review as public fields with getters and setters and carries it between screens
 * as a Parcelable. writeToParcel and CREATOR move all fifteen fields in one fixed order, and the
 * date goes as a millisecond count with -1 standing for none. Any change to the fields has to be
 * made in both lists at the same place.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.base.ResponseObject;

/**
 * A guest review of a hotel: author, date, overall rating (0 to 5) and the part ratings, the
 * texts, and the number of reviews the hotel has in all.
 */
public class Review implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel in) {
            // Each read must match the write at the same place in writeToParcel: the Parcel holds
            // bare values, so skipping or reordering one read mixes up every field after it.
            Review review = new Review();
            review.id = in.readInt();
            review.user = in.readString();
            // The overall rating is a double (4.5, say), while the meal, location and service
            // ratings are whole numbers, so their read and write calls differ.
            review.rating = in.readDouble();
            review.mealRating = in.readInt();
            review.locationRating = in.readInt();
            review.serviceRating = in.readInt();
            review.text = in.readString();
            review.dataSource = in.readString();
            long time = in.readLong();
            // -1 is the marker written for a missing date, so a review with no date comes back
            // with date null.
            review.date = time == -1 ? null : new Date(time);
            review.count = in.readInt();
            review.title = in.readString();
            review.comment = in.readString();
            review.ratingAspectOne = in.readInt();
            review.ratingAspectTwo = in.readInt();
            review.ratingAspectThree = in.readInt();
            return review;
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    public int id;
    public String user;
    public double rating;
    public int mealRating;
    public int locationRating;
    public int serviceRating;
    public String text;
    public String dataSource;
    public Date date;
    /** How many reviews the hotel has. */
    public int count;
    public String title;
    /**
     * Starts as an empty string rather than null, so a review built without a comment goes through
     * the Parcel and reads back as "".
     */
    public String comment = "";
    public int ratingAspectOne;
    public int ratingAspectTwo;
    public int ratingAspectThree;

    public Review() {
    }

    public Review(int i) {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public int getMealRating() {
        return mealRating;
    }

    public void setMealRating(int mealRating) {
        this.mealRating = mealRating;
    }

    public int getLocationRating() {
        return locationRating;
    }

    public void setLocationRating(int locationRating) {
        this.locationRating = locationRating;
    }

    public int getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(int serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The review date lives in date; getCreated and setCreated are the names callers use to read
     * and change it.
     */
    public Date getCreated() {
        return date;
    }

    public void setCreated(Date created) {
        this.date = created;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(user);
        parcel.writeDouble(rating);
        parcel.writeInt(mealRating);
        parcel.writeInt(locationRating);
        parcel.writeInt(serviceRating);
        parcel.writeString(text);
        parcel.writeString(dataSource);
        // Writes -1 when there is no date; CREATOR turns -1 back into null.
        parcel.writeLong(date == null ? -1 : date.getTime());
        parcel.writeInt(count);
        parcel.writeString(title);
        parcel.writeString(comment);
        // The three aspect ratings come last, after title and comment, and CREATOR reads them in
        // this same order.
        parcel.writeInt(ratingAspectOne);
        parcel.writeInt(ratingAspectTwo);
        parcel.writeInt(ratingAspectThree);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
