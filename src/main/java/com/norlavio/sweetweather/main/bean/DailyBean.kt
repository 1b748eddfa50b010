/*
 * Carries one forecast day between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the thirteen fields in the same order and with the same types, because a
 * Parcel holds no field names; CREATOR is what Android uses to rebuild the object. temperature and
 * wind are written as nested Parcelables and read back with their own classes' loaders.
 */
package com.norlavio.sweetweather.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.norlavio.sweetweather.main.widget.weatherview.WindModel

/**
 * One forecast day. date is "yyyy-MM-dd", week e.g. "周三"; skycon / nightSkycon are SkyConEnum types,
 * airQuality an AirQualityEnum type.
 */
data class DailyBean(
    var date: String? = null,
    var week: String? = null,
    var skycon: Int = 0,
    var nightSkycon: Int = 0,
    var temperature: TemperatureBean? = null,
    var comfortesc: String? = null,
    var ultravioletDesc: String? = null,
    var wind: WindModel? = null,
    var sunrise: String? = null,
    var sunset: String? = null,
    var aqi: Int = 0,
    var airQuality: Int = 0,
    var airTips: String? = null
) : Parcelable {

    /**
     * Reads in exactly the writeToParcel order; adding a field to one side only shifts every later
     * read, for example an Int read where a String was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(TemperatureBean::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(WindModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(week)
        parcel.writeInt(skycon)
        parcel.writeInt(nightSkycon)
        parcel.writeParcelable(temperature, flags)
        parcel.writeString(comfortesc)
        parcel.writeString(ultravioletDesc)
        parcel.writeParcelable(wind, flags)
        parcel.writeString(sunrise)
        parcel.writeString(sunset)
        parcel.writeInt(aqi)
        parcel.writeInt(airQuality)
        parcel.writeString(airTips)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyBean> {
            override fun createFromParcel(parcel: Parcel) = DailyBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DailyBean>(size)
        }
    }
}
