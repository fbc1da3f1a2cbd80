/*
 * Holds one selectable filter option, identified by filterId, that can be written into an Android
 * Parcel to pass between components.
 */
package ru.zalrorio.app.modules.tours.fragments.hotel.domain.models

import android.os.Parcel
import android.os.Parcelable
import parcelables.FilterCreator
import java.util.Objects

class Filter : Parcelable {
	
	val filterId: Int
	val name: String
	var selected: Boolean
	
	constructor(filterId: Int, name: String, selected: Boolean) {
		this.filterId = filterId
		this.name = name
		this.selected = selected
	}
	
	/**
	 * Equality and the hash use filterId only, so a filter with a changed name or a toggled
	 * selected flag still matches its earlier copy.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is Filter) return false
		return filterId == other.filterId
	}
	
	override fun hashCode(): Int {
		return Objects.hash(filterId)
	}
	
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(filterId)
		dest.writeString(name)
		dest.writeByte(if (selected) 1.toByte() else 0.toByte())
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	companion object {
		@JvmField
		val CREATOR = FilterCreator()
	}
}
