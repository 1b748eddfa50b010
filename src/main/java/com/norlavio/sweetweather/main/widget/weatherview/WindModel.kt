/*
 * Holds one day's wind as two nullable strings and carries it through a Parcel.
 */
package com.norlavio.sweetweather.main.widget.weatherview

import android.os.Parcel
import android.os.Parcelable

/**
 * Wind of one day: speed is the level shown as "<speed>级", direction e.g. "东北风".
 */
class WindModel() : Parcelable {
	var speed: String? = null
	var direction: String? = null

	constructor(parcel: Parcel) : this() {
		// Read in the same order writeToParcel writes, speed then direction; changing one order
		// without the other swaps the fields.
		speed = parcel.readString()
		direction = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(speed)
		parcel.writeString(direction)
	}

	override fun describeContents() = 0

	companion object {
		/**
		 * Parcelable requires a static field named CREATOR, which this annotation provides.
		 */
		@JvmField
		val CREATOR = object : Parcelable.Creator<WindModel> {
			override fun createFromParcel(parcel: Parcel) = WindModel(parcel)
			override fun newArray(size: Int) = arrayOfNulls<WindModel>(size)
		}
	}
}
