/*
 * Serializable navigation request holding a numeric type and a parameter map, with Gson helpers
 * that turn it into JSON and carry that JSON in the info query parameter of a push URI, and read
 * it back again.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.net.Uri

import com.google.gson.Gson
import com.brimeto.base.annotation.Poko
import com.brimeto.base.bean.BaseBean

import java.io.Serializable

@Poko
class JumpBean(
    var jumpType: Int?,
    var parameter: Map<String, Any>?
) : BaseBean, Serializable {
    /**
     * An unset or null value reads as true, so login checking is on by default.
     */
    var isCheckLogin: Boolean? = null
        get() = field ?: true

    companion object {
        const val SCHEME: String = "wakeuptheddg"

        @JvmStatic
        fun getJumpBeanByUri(uri: Uri): JumpBean? {
            // Malformed JSON is caught and its stack trace printed, and the method returns null.
            try {
                return Gson().fromJson(
                    uri.getQueryParameter("info"),
                    JumpBean::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun getJumpJson(jumpBean: JumpBean): String {
            return Gson().toJson(jumpBean, JumpBean::class.java)
        }


        @JvmStatic
        fun getPushUri(jumpJson: String): Uri {
            return Uri.Builder()
                .scheme(SCHEME)
                .authority("com.norlavio.sweetweather")
                .path("/push")
                .appendQueryParameter("info", jumpJson)
                .build();
        }
    }
}
