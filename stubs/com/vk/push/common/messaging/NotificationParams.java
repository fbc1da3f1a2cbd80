// Stand-in for VK push core (com.vk.push), which can't be had here: the parameters of a push
// notification, as a Parcelable that travels in a Bundle.
package com.vk.push.common.messaging;

import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationParams implements Parcelable {
    public static final Creator<NotificationParams> CREATOR = new Creator<NotificationParams>() {
        @Override
        public NotificationParams createFromParcel(Parcel source) {
            return new NotificationParams();
        }

        @Override
        public NotificationParams[] newArray(int size) {
            return new NotificationParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
