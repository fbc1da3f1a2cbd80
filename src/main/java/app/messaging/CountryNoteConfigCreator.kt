/*
 * Rebuilds a CountryNoteConfig from a Parcel by reading a flag byte, an Int list and three
 * strings. They are read in a fixed order that must match the order they were written.
 */
package app.messaging

import android.os.Parcel
import android.os.Parcelable
import ru.zalrorio.app.dataclasses.CountryNoteConfig

class CountryNoteConfigCreator : Parcelable.Creator<CountryNoteConfig> {
    override fun createFromParcel(parcel: Parcel): CountryNoteConfig {
        // Any non-zero byte counts as active, so only 0 gives false.
        val activation =
            when (parcel.readByte()) {
                0.toByte() -> false
                else -> true
            }
        val countriesIds = ArrayList<Int>()
        parcel.readList(countriesIds, Int::class.java.classLoader)
        // A null string becomes an empty string, so the config never gets a null text or link.
        val text = parcel.readString() ?: ""
        val userLinkText = parcel.readString() ?: ""
        val userLink = parcel.readString() ?: ""

        return CountryNoteConfig(
            activation,
            countriesIds,
            text,
            userLinkText,
            userLink
        )
    }

    override fun newArray(size: Int): Array<CountryNoteConfig?> {
        return arrayOfNulls(size)
    }
}
