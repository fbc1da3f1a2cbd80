/*
 * Carries one help-page question as three strings and copies them through a Parcel, which
 * writeToParcel fills and CREATOR reads back into a new Question.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A question of the help pages: its category, title and answer (HTML).
 */
public class Question implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            // Reads title, answer and category in exactly the order writeToParcel writes them;
            // Parcel values carry no names, so swapping two reads would put the answer into the
            // title.
            Question question = new Question();
            question.title = in.readString();
            question.answer = in.readString();
            question.category = in.readString();
            return question;
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String title;
    public String answer;
    public String category;

    public Question() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(answer);
        parcel.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
