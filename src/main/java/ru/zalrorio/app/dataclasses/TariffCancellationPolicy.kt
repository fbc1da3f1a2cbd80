/*
 * Holds four immutable flags that say whether a tariff can be refunded or changed and whether each
 * of those is free. Because all four fields are Booleans, every method treats them alike. equals
 * compares each flag, hashCode folds them with the 31 multiplier, toString prints them, and
 * writeToParcel stores each as one byte for the companion CREATOR.
 */
package ru.zalrorio.app.dataclasses

import android.os.Parcel
import android.os.Parcelable
import app.base.ResponseObject
import creators.TariffCancellationPolicyCreator

public class TariffCancellationPolicy : ResponseObject, Parcelable {
    /**
     * Возвратный ли тариф
     */
    public val refundable: Boolean

    /**
     * Можно ли изменить
     */
    public val changeable: Boolean

    /**
     * Бесплатен ли возврат
     */
    public val refundableIsFree: Boolean

    /**
     * Бесплатно ли изменение
     */
    public val changeableIsFree: Boolean

    /**
     * @param refundable Возвратный ли тариф
     * @param changeable Можно ли изменить
     * @param refundableIsFree Бесплатен ли возврат
     * @param changeableIsFree Бесплатно ли изменение
     */
    constructor(refundable: Boolean, changeable: Boolean, refundableIsFree: Boolean, changeableIsFree: Boolean) {
        // No flag is derived from another, so a combination such as refundableIsFree true with
        // refundable false is stored exactly as given.
        this.refundable = refundable
        this.changeable = changeable
        this.refundableIsFree = refundableIsFree
        this.changeableIsFree = changeableIsFree
    }
    
    override fun hashCode(): Int {
        var result: Int = 0
        // Each flag adds 1231 when true or 1237 when false. With all four true, the steps are
        // 1231, then 31 * 1231 + 1231 = 39392, then 31 * 39392 + 1231 = 1222383, and finally 31 *
        // 1222383 + 1231 = 37895104.
        result = 31 * result + (if (refundable) 1231 else 1237)
        result = 31 * result + (if (changeable) 1231 else 1237)
        result = 31 * result + (if (refundableIsFree) 1231 else 1237)
        result = 31 * result + (if (changeableIsFree) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "TariffCancellationPolicy(" +
        "refundable=" + this.refundable + 
        ", changeable=" + this.changeable + 
        ", refundableIsFree=" + this.refundableIsFree + 
        ", changeableIsFree=" + this.changeableIsFree + 
        ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The whole parcel payload is four bytes of 1 or 0, written in constructor order.
        dest.writeByte(if (this.refundable) 1 else 0 )
        dest.writeByte(if (this.changeable) 1 else 0 )
        dest.writeByte(if (this.refundableIsFree) 1 else 0 )
        dest.writeByte(if (this.changeableIsFree) 1 else 0 )
    }

    public override fun describeContents() =
        0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TariffCancellationPolicy) return false
        if (other.refundable != this.refundable) return false
        if (other.changeable != this.changeable) return false
        if (other.refundableIsFree != this.refundableIsFree) return false
        if (other.changeableIsFree != this.changeableIsFree) return false
        return true;
    }

    companion object {
        @JvmField
        public val CREATOR: TariffCancellationPolicyCreator = TariffCancellationPolicyCreator()
    }
}
