package com.norlavio.sweetweather.main.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface LocalCityDao {

    @Query("SELECT COUNT(*) FROM local_city")
    fun count(): Int

    /**
     * Adding a city that is already saved replaces its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: LocalCityEntity)

    @Query("DELETE FROM local_city WHERE adCode = :adCode")
    fun deleteByCode(adCode: Long)

    /**
     * 1 when the city is saved, else 0.
     */
    @Query("SELECT COUNT(*) FROM local_city WHERE adCode = :adCode")
    fun has(adCode: Long): Int

    @Query("SELECT * FROM local_city WHERE adCode = :adCode LIMIT 1")
    fun queryOnce(adCode: Long): LocalCityEntity?

    /**
     * All saved cities in pager order.
     */
    @Query("SELECT * FROM local_city ORDER BY position ASC")
    fun queryAll(): List<LocalCityEntity>

    @Update(entity = LocalCityEntity::class)
    fun sort(vararg positions: LocalCityPositionRequest)

    /**
     * Keeps the last weather seen for the city manager rows.
     */
    @Query("UPDATE local_city SET skycon = :skycon, min = :min, max = :max WHERE adCode = :adCode")
    fun updateWeather(adCode: Long, skycon: Int, min: Int, max: Int)
}
