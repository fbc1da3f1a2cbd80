/*
 * Rebuilds a TariffCancellationPolicy from a parcel by reading four bytes, any nonzero byte
 * meaning true. They are read in the order refundable, changeable, free refund, free change.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import ru.zalrorio.app.dataclasses.TariffCancellationPolicy;

/**
 * Reads a TariffCancellationPolicy back: its four flags, one byte each, in constructor order.
 */
public final class TariffCancellationPolicyCreator implements Parcelable.Creator<TariffCancellationPolicy> {

    @Override
    public TariffCancellationPolicy createFromParcel(Parcel parcel) {
        // The read order is the parcel order, so it must match the order the flags were written
        // in; swapping two reads swaps the flags.
        boolean refundable = parcel.readByte() != 0;
        boolean changeable = parcel.readByte() != 0;
        boolean refundableIsFree = parcel.readByte() != 0;
        boolean changeableIsFree = parcel.readByte() != 0;
        return new TariffCancellationPolicy(refundable, changeable, refundableIsFree, changeableIsFree);
    }

    @Override
    public TariffCancellationPolicy[] newArray(int size) {
        return new TariffCancellationPolicy[size];
    }
}
