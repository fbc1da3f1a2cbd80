package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.base.ResponseObject;

/**
 * A request of the customer about an order (a support ticket): number, subject and comment, its
 * status (1 queued, 2 in work, ...), when it was made and by when it will be handled
 * (deadlineType says how the deadline reads), and whether the customer may still cancel it.
 */
public class Ticket implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel in) {
            Ticket ticket = new Ticket();
            ticket.id = in.readInt();
            ticket.number = in.readString();
            ticket.subject = in.readString();
            ticket.comment = in.readString();
            ticket.status = in.readInt();
            ticket.deadlineType = in.readInt();
            ticket.cancelable = in.readByte() != 0;
            long created = in.readLong();
            ticket.createdAt = created == -1 ? null : new Date(created);
            long deadline = in.readLong();
            ticket.deadline = deadline == -1 ? null : new Date(deadline);
            return ticket;
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };

    public int id;
    public String number;
    public String subject;
    public String comment;
    public int status;
    public int deadlineType;
    public boolean cancelable;
    public Date createdAt;
    public Date deadline;

    public Ticket() {
    }

    public Ticket(int i) {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeadline() {
        return deadline;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(number);
        parcel.writeString(subject);
        parcel.writeString(comment);
        parcel.writeInt(status);
        parcel.writeInt(deadlineType);
        parcel.writeByte((byte) (cancelable ? 1 : 0));
        parcel.writeLong(createdAt == null ? -1 : createdAt.getTime());
        parcel.writeLong(deadline == null ? -1 : deadline.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
