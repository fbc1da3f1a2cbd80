/*
 * Holds a promotion as a ResponseObject that is also Parcelable: an active flag, an optional end
 * date, and the banner, badge, filter, link and bottom-sheet texts shown for it. Every field
 * except requiresMilesOperator is fixed by the constructor. equals, hashCode, toString and
 * writeToParcel all cover exactly those twelve constructor fields. The companion also offers a
 * Moscow time zone and a minute-precision formatter for turning dates into text.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.base.ResponseObject
import app.messaging.PromotionCreator
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

public class Promotion : ResponseObject, Parcelable {
    /**
     * Активна ли акция
     */
    @JvmField
    public val active: Boolean

    /**
     * Действительно до
     */
    @JvmField
    public val validBefore: Date?

    /**
     * Текст баннера
     */
    @JvmField
    public val bannerText: String

    /**
     * Текст кнопки баннера
     */
    @JvmField
    public val bannerBtn: String

    /**
     * Короткий текст ссылки
     */
    @JvmField
    public val shortLinkText: String?

    /**
     * Текст значка
     */
    @JvmField
    public val tourBadge: String?

    /**
     * SERP текст фильтра
     */
    @JvmField
    public val serpFilterText: String?

    /**
     * Текст фильтра страницы тура
     */
    @JvmField
    public val tourPageFilterText: String?

    /**
     * URL-адрес логотипа фильтров
     */
    @JvmField
    public val logoFiltersUrl: String?

    /**
     * URL-адрес баннеров логотипа
     */
    @JvmField
    public val logoBannersUrl: String?

    /**
     * URL-адрес "Подробнее"
     */
    @JvmField
    public val detailsUrl: String?

    @JvmField
    public val bottomSheetHtml: String?

    /**
     * The promotion is given only with a miles operator: the filter screen clears its promotion filter when the
     * chosen operators hold none.
     */
    @JvmField
    public var requiresMilesOperator: Boolean = false


    /**
     * @param active Активна ли акция
     * @param validBefore Действительно до
     * @param bannerText Текст баннера
     * @param bannerBtn Текст кнопки баннера
     * @param shortLinkText Короткий текст ссылки
     * @param tourBadge Текст значка
     * @param serpFilterText SERP текст фильтра
     * @param tourPageFilterText Текст фильтра страницы тура
     * @param logoFiltersUrl URL-адрес логотипа фильтров
     * @param logoBannersUrl URL-адрес баннеров логотипа
     * @param detailsUrl URL-адрес "Подробнее"
     * @param bottomSheetHtml HTML нижней панели
     */
    constructor(active: Boolean, validBefore: Date?, bannerText: String, bannerBtn: String, shortLinkText: String?, tourBadge: String?, serpFilterText: String?, tourPageFilterText: String?, logoFiltersUrl: String?, logoBannersUrl: String?, detailsUrl: String?, bottomSheetHtml: String?) {
        this.active = active
        this.validBefore = validBefore
        this.bannerText = bannerText
        this.bannerBtn = bannerBtn
        this.shortLinkText = shortLinkText
        this.tourBadge = tourBadge
        this.serpFilterText = serpFilterText
        this.tourPageFilterText = tourPageFilterText
        this.logoFiltersUrl = logoFiltersUrl
        this.logoBannersUrl = logoBannersUrl
        this.detailsUrl = detailsUrl
        this.bottomSheetHtml = bottomSheetHtml
    }

    /**
     * The empty form is an inactive promotion with no end date, an empty banner text, a preset
     * button label and every optional text set to null.
     */
    constructor() : this(false, null, "", "Условия акции", null, null, null, null, null, null, null, null)
    
    public override fun hashCode(): Int {
        var result: Int = 0
        // The flag contributes 1231 or 1237, and each nullable field adds 0 when it is null. For
        // the default promotion, the result begins at 1237, then becomes 31 * 1237 + 0 = 38347
        // after the missing date.
        result = 31 * result + (if (active) 1231 else 1237)
        result = 31 * result + (this.validBefore?.hashCode() ?: 0)
        result = 31 * result + this.bannerText!!.hashCode()
        result = 31 * result + this.bannerBtn!!.hashCode()
        result = 31 * result + (this.shortLinkText?.hashCode() ?: 0)
        result = 31 * result + (this.tourBadge?.hashCode() ?: 0)
        result = 31 * result + (this.serpFilterText?.hashCode() ?: 0)
        result = 31 * result + (this.tourPageFilterText?.hashCode() ?: 0)
        result = 31 * result + (this.logoFiltersUrl?.hashCode() ?: 0)
        result = 31 * result + (this.logoBannersUrl?.hashCode() ?: 0)
        result = 31 * result + (this.detailsUrl?.hashCode() ?: 0)
        result = 31 * result + (this.bottomSheetHtml?.hashCode() ?: 0)
        return result
    }

    /**
     * Nullable fields print as the text null.
     */
    public override fun toString(): String {
        return "Promotion(" +
        "active=" + this.active + 
        ", validBefore=" + this.validBefore + 
        ", bannerText=" + this.bannerText + 
        ", bannerBtn=" + this.bannerBtn + 
        ", shortLinkText=" + this.shortLinkText + 
        ", tourBadge=" + this.tourBadge + 
        ", serpFilterText=" + this.serpFilterText + 
        ", tourPageFilterText=" + this.tourPageFilterText + 
        ", logoFiltersUrl=" + this.logoFiltersUrl + 
        ", logoBannersUrl=" + this.logoBannersUrl + 
        ", detailsUrl=" + this.detailsUrl + 
        ", bottomSheetHtml=" + this.bottomSheetHtml + 
        ')'
    }

    /**
     * The order is the flag byte, the date in milliseconds, then the ten strings in declaration
     * order; the creator has to read them in the same sequence.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(if (this.active) 1 else 0 )
        // A missing date is written as -1L rather than skipped. This keeps the long slot always
        // present, so every later field stays at a fixed position, and the reader has to map -1
        // back to null.
        dest.writeLong(this.validBefore?.time ?: -1L)
        dest.writeString(this.bannerText)
        dest.writeString(this.bannerBtn)
        dest.writeString(this.shortLinkText)
        dest.writeString(this.tourBadge)
        dest.writeString(this.serpFilterText)
        dest.writeString(this.tourPageFilterText)
        dest.writeString(this.logoFiltersUrl)
        dest.writeString(this.logoBannersUrl)
        dest.writeString(this.detailsUrl)
        dest.writeString(this.bottomSheetHtml)
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the twelve constructor fields one by one, using == for the Date and the nullable
     * strings, so two nulls match. requiresMilesOperator takes no part, which agrees with
     * hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Promotion) return false
        if (other.active != this.active) return false
        if (other.validBefore != this.validBefore) return false
        if (other.bannerText != this.bannerText) return false
        if (other.bannerBtn != this.bannerBtn) return false
        if (other.shortLinkText != this.shortLinkText) return false
        if (other.tourBadge != this.tourBadge) return false
        if (other.serpFilterText != this.serpFilterText) return false
        if (other.tourPageFilterText != this.tourPageFilterText) return false
        if (other.logoFiltersUrl != this.logoFiltersUrl) return false
        if (other.logoBannersUrl != this.logoBannersUrl) return false
        if (other.detailsUrl != this.detailsUrl) return false
        if (other.bottomSheetHtml != this.bottomSheetHtml) return false
        return true;
    }


    companion object {
        @JvmField
        public val CREATOR: PromotionCreator = PromotionCreator()

        /**
         * Uses a named region id, so offsets follow that zone's rules rather than a single fixed
         * UTC offset.
         */
        @JvmField
        public val MOSCOW_ZONE: ZoneId = ZoneId.of("Europe/Moscow")

        /**
         * The pattern gives year-month-day and a 24-hour hour and minute separated by a space,
         * with no seconds and no zone. Formatting an Instant therefore needs a zone attached
         * through withZone, such as MOSCOW_ZONE.
         */
        @JvmField
        public val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
    }
}
