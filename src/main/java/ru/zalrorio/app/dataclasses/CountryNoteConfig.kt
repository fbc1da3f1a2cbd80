/*
 * Holds a country note configuration as a ResponseObject that is also Parcelable: an enabled flag,
 * a list of country ids, and the note and link texts, all fixed at construction. equals and
 * hashCode use every field, and toString prints them all. writeToParcel flattens the fields into a
 * Parcel for the companion CREATOR to rebuild.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.base.ResponseObject
import app.messaging.CountryNoteConfigCreator

public class CountryNoteConfig : ResponseObject, Parcelable {
    /**
     * Включено ли примечание
     */
    public val enabled: Boolean

    /**
     * Страны, для которых отображается примечание
     */
    public val countries: List<Int>

    /**
     * Текст примечания
     */
    public val text: String

    /**
     * Текст ссылки
     */
    public val linkText: String

    /**
     * Ссылка
     */
    public val link: String

    /**
     * @param enabled Включено ли примечание
     * @param countries Страны, для которых отображается примечание
     * @param text Текст примечания
     * @param linkText Текст ссылки
     * @param link Ссылка
     */
    constructor(enabled: Boolean, countries: List<Int>, text: String, linkText: String , link: String ) {
        this.enabled = enabled
        this.countries = countries
        this.text = text
        this.linkText = linkText
        this.link = link
    }

    /**
     * The no-argument form gives a disabled note with no countries and empty strings, so callers
     * get a usable value rather than null.
     */
    constructor() : this(false, emptyList(), "", "", "")
    
    override fun hashCode(): Int {
        var result: Int = 0
        // The flag hashes to 1231 or 1237, as java.lang.Boolean does, and each later field is
        // folded in as 31 * result + h. For an enabled note with an empty list, the result starts
        // at 1231 and then becomes 31 * 1231 + 1 = 38162.
        result = 31 * result + (if (enabled) 1231 else 1237)
        result = 31 * result + this.countries.hashCode()
        result = 31 * result + this.text.hashCode()
        result = 31 * result + this.linkText.hashCode()
        result = 31 * result + this.link.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryNoteConfig(" +
        "enabled=" + this.enabled + 
        ", countries=" + this.countries + 
        ", text=" + this.text + 
        ", linkText=" + this.linkText + 
        ", link=" + this.link + 
        ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go in a fixed order with the flag as one byte. The creator must read them back in
        // exactly this order, because a Parcel holds values by position and has no field names.
        dest.writeByte(if (this.enabled) 1 else 0 )
        dest.writeList(this.countries)
        dest.writeString(this.text)
        dest.writeString(this.linkText)
        dest.writeString(this.link)
    }

    public override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CountryNoteConfig) return false
        if (other.enabled != this.enabled) return false
        if (other.countries != this.countries) return false
        if (other.text != this.text) return false
        if (other.linkText != this.linkText) return false
        if (other.link != this.link) return false
        return true;
    }


    companion object {
        @JvmField
        public val CREATOR: CountryNoteConfigCreator = CountryNoteConfigCreator()
    }
}
