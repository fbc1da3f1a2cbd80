/*
 * Restores a Promotion from a Parcel in a fixed order: an active flag byte, a date stored as epoch
 * milliseconds, six strings defaulted to empty and four nullable strings. All are then passed
 * positionally to the constructor.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.Promotion
import java.util.Date

class PromotionCreator : Parcelable.Creator<Promotion> {
    override fun createFromParcel(parcel: Parcel): Promotion {
        val active = when (parcel.readByte()) {
            0.toByte() -> false
            else -> true
        }
        // A stored -1 means no date and maps to null. Any other value, such as 0, becomes a Date
        // that many milliseconds after the epoch.
        val date = when (val longDate = parcel.readLong()) {
            -1.toLong() -> null
            else -> Date(longDate)
        }
        val serpTitle = parcel.readString() ?: ""
        val serpBtn = parcel.readString() ?: ""
        val tourLabel = parcel.readString() ?: ""
        val tourBadge = parcel.readString() ?: ""
        val serpIconFilter = parcel.readString() ?: ""
        val tourIconFilter = parcel.readString() ?: ""
        // These four are passed through as read, so a written null stays null.
        val bannerFiltersUrl = parcel.readString()
        val bannersUrl = parcel.readString()
        val bannerGluingRule = parcel.readString()
        val bannerPopupHtml = parcel.readString()

        return Promotion(
            active,
            date,
            serpTitle,
            serpBtn,
            tourLabel,
            tourBadge,
            serpIconFilter,
            tourIconFilter,
            bannerFiltersUrl,
            bannersUrl,
            bannerGluingRule,
            bannerPopupHtml
        )
    }

    override fun newArray(size: Int): Array<Promotion?> {
        return arrayOfNulls(size)
    }
}
