package com.norlavio.sweetweather.main.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved city. adCode 0 is the located city; position is its place in the home pager and the
 * city manager. skycon/min/max are the last weather seen, for the city manager rows.
 */
@Entity(tableName = "local_city")
data class LocalCityEntity(
    @PrimaryKey var adCode: Long,
    var name: String,
    @ColumnInfo(name = "full_name") var fullName: String?,
    var district: String?,
    var coordinate: String,
    var skycon: Int,
    var min: Int,
    var max: Int,
    var position: Int
)
