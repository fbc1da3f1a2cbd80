/*
 * Describes one baggage option with a fixed code and mutable weight, count, price, count limits,
 * selection and availability. Its identity is the code alone: equals and hashCode ignore every
 * other field, so changing the count or selection does not move an item within a set or map. copy
 * makes an independent instance, and writeToParcel flattens all ten fields for the companion
 * CREATOR.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.messaging.ExtraBaggageCreator

public class ExtraBaggage : Parcelable {
    /**
     * Идентификатор
     */
    @JvmField
    public val code: String

    /**
     * Вес
     */
    @JvmField
    public var weight: Int

    /**
     * Количество
     */
    @JvmField
    public var count: Int

    /**
     * Заголовок
     */
    @JvmField
    public var title: String

    /**
     * Цена
     */
    @JvmField
    public var price: Int

    /**
     * Минимальное количество
     */
    @JvmField
    public var minCount: Int

    /**
     * Максимальное количество
     */
    @JvmField
    public var maxCount: Int

    /**
     * Выбран ли
     */
    @JvmField
    public var selected: Boolean

    /**
     * Доступен ли
     */
    @JvmField
    public var available: Boolean

    /**
     * Примечание
     */
    @JvmField
    public var note: String

    /**
     * A new item starts unselected and available, with zero weight, count and price, and with both
     * count limits at 1.
     */
    constructor(id: String) {
        this.code = id
        this.weight = 0
        this.count = 0
        this.title = ""
        this.price = 0
        this.minCount = 1
        this.maxCount = 1
        this.selected = false
        this.available = true
        this.note = ""
    }
    
    /**
     * Builds through the one-argument constructor and then copies each mutable field, so later
     * edits to the copy leave this item untouched.
     */
    public fun copy(): ru.zalrorio.app.dataclasses.ExtraBaggage {
        val result: ExtraBaggage = ExtraBaggage(this.code)
        result!!.title = this.title
        result!!.minCount = this.minCount
        result!!.price = this.price
        result!!.count = this.count
        result!!.weight = this.weight
        result!!.selected = this.selected
        result!!.available = this.available
        result!!.maxCount = this.maxCount
        result!!.note = this.note
        return result
    }


    override fun equals(other: Any?): Boolean {
        if (other !is ExtraBaggage) return false
        if (other.code != this.code) return false
        return true;
    }

    override fun hashCode(): Int {
        return this.code!!.hashCode()
    }

    /**
     * The reading side must match this order field for field: code, weight, count, title, price,
     * minCount, maxCount, the two flag bytes, then note.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
        dest.writeInt(this.weight)
        dest.writeInt(this.count)
        dest.writeString(this.title)
        dest.writeInt(this.price)
        dest.writeInt(this.minCount)
        dest.writeInt(this.maxCount)
        dest.writeByte(if (this.selected) 1 else 0 )
        dest.writeByte(if (this.available) 1 else 0 )
        dest.writeString(this.note)
    }

    override fun describeContents() =
        0

    companion object {
        @JvmField
        public val CREATOR: ExtraBaggageCreator = ExtraBaggageCreator()
    }
}
