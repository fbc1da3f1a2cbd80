/*
 * Holds one A/B test assignment (test id, variant and value) that can be passed in a Parcel.
 * getVariant returns the stored variant except for one fixed test id. CREATOR must read the three
 * values back in the order writeToParcel writes them.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class ABTest implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<ABTest> CREATOR = new ParcelCreatorByType(13);
    public String testGuid;
    public int variant;
    public String testValue;

    public ABTest() {
    }

    // This test id always gets variant 0
    public final int getVariant() {
        // The id is compared ignoring case. A null testGuid returns the stored variant.
        return (this.testGuid == null || !this.testGuid.equalsIgnoreCase("bcf84124-bc17-42c9-afd3-f03f7045ac0d")) ? this.variant : 0;
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in this order: testGuid, variant, testValue.
        parcel.writeString(this.testGuid);
        parcel.writeInt(this.variant);
        parcel.writeString(this.testValue);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public ABTest(int i) {
    }
}
