/*
 * Rebuilds a TopHotelsReviewsInfo from a Parcel from a visibility byte, a text and a count, read
 * in the order they were written.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.TopHotelsReviewsInfo

class TopHotelsReviewsInfoCreator : Parcelable.Creator<TopHotelsReviewsInfo> {
    override fun createFromParcel(parcel: Parcel): TopHotelsReviewsInfo {
        val info = TopHotelsReviewsInfo()
        // Any non-zero byte means visible.
        info.visible = parcel.readByte() != 0.toByte()
        info.text = parcel.readString()
        info.count = parcel.readInt()

        return info
    }

    override fun newArray(size: Int): Array<TopHotelsReviewsInfo?> {
        return arrayOfNulls(size)
    }
}
