/*
 * Parcelable temperature holder: writeToParcel emits real, min and max in that order and the
 * Parcel constructor reads them back in the same order, so both must change together. The
 * no-argument primary constructor leaves the defaults null, 0 and 0.
 */
package com.norlavio.sweetweather.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Temperatures in °C: real is the current one (realtime/location answers), min and max the day's range.
 */
class TemperatureBean() : Parcelable {
    var real: String? = null
    var min: Int = 0
    var max: Int = 0

    constructor(parcel: Parcel) : this() {
        real = parcel.readString()
        min = parcel.readInt()
        max = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(real)
        parcel.writeInt(min)
        parcel.writeInt(max)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TemperatureBean> {
            override fun createFromParcel(parcel: Parcel) = TemperatureBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TemperatureBean>(size)
        }
    }
}
