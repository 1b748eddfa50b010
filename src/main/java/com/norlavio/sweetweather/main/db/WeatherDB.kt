package com.norlavio.sweetweather.main.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import me.goldze.mvvmhabit.utils.Utils

/**
 * The app's store: the saved cities. Callers query on the main thread, so main-thread queries are
 * allowed; there is no migration from version 1, the table is built again.
 */
@Database(entities = [LocalCityEntity::class], version = 2, exportSchema = false)
abstract class WeatherDB : RoomDatabase() {

    abstract fun localCityDao(): LocalCityDao

    companion object {
        private const val DB_NAME = "weather.db"

        @Volatile
        private var db: WeatherDB? = null

        private var dbContext: Context? = null

        /**
         * One database per application (a new application, as in each Robolectric test, opens its own).
         */
        @JvmStatic
        fun instance(): WeatherDB {
            val context = Utils.getContext()
            synchronized(this) {
                if (db == null || dbContext !== context) {
                    db = Room.databaseBuilder(context, WeatherDB::class.java, DB_NAME)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                    dbContext = context
                }
                return db!!
            }
        }
    }
}
