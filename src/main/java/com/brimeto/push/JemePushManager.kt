/*
 * Starts push setup through PushManagerCenter and logs once its callback reports success.
 */
package com.brimeto.push

import android.content.Context

import me.goldze.mvvmhabit.utils.KLog

object JemePushManager {

    fun init(context: Context) {
        PushManagerCenter.init(context) {
            KLog.d(PushManagerCenter.TAG, "------初始化成功---------")
        };
    }

    internal fun getAlias(): String {
        return "";

    }
}
