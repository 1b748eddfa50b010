package com.brimeto.base.utils

import me.goldze.mvvmhabit.utils.MMKVUtils
import java.util.UUID

/**
 * The app has no login: the user is a guest ("travel") user whose id is made once and kept.
 */
object UserManager {

    private const val KEY_TRAVEL_ID = "travelId"

    @Synchronized
    fun getTravelId(): String? {
        val store = MMKVUtils.getInstance()
        var id = store.decodeString(KEY_TRAVEL_ID)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "")
            store.encode(KEY_TRAVEL_ID, id)
        }
        return id
    }
}
