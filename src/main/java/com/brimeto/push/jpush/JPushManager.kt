/*
 * Starts the JPush channel. init registers a receiver for the registration-id broadcast and then
 * starts the SDK. Each broadcast logs the reported id and calls PushManagerCenter.register with
 * the device id, not with the JPush id.
 */
package com.brimeto.push.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.brimeto.push.PushManagerCenter
import com.calsario.device.DeviceUtils
import me.goldze.mvvmhabit.utils.KLog

/**
 * JPush channel. Once JPush reports this install's registration id, the id is registered with the
 * server under the device id.
 */
object JPushManager {

    fun init(context: Context) {
        // The receiver and its registration both use the application context, so neither is tied
        // to the caller's lifetime.
        val app = context.applicationContext
        JPushInterface.setDebugMode(false)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                KLog.d(PushManagerCenter.TAG, "极光注册成功 " + intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID))
                PushManagerCenter.register(app, DeviceUtils.getDeviceId())
            }
        }
        val filter = IntentFilter(JPushInterface.ACTION_REGISTRATION_ID)
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED limits the receiver to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(receiver, filter)
        }
        // This runs after registerReceiver, so the registration broadcast cannot arrive before a
        // receiver exists.
        JPushInterface.init(app)
    }
}
