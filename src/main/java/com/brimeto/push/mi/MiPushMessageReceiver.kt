/*
 * Receives callbacks from the Xiaomi push SDK and logs each one under the shared PushManagerCenter
 * tag after letting the base receiver run. Only a notification click does more: it passes the
 * message content to PushIntentActivity.
 */
package com.brimeto.push.mi

import android.content.Context
import com.brimeto.push.PushManagerCenter
import com.brimeto.push.ui.PushIntentActivity
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.utils.KLog

class MiPushMessageReceiver : PushMessageReceiver() {

    /**
     * Pass-through messages are only logged; their payload is never read here.
     */
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)
        KLog.d(PushManagerCenter.TAG, "onReceivePassThroughMessage")
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
        KLog.d(PushManagerCenter.TAG, "onNotificationMessageArrived")
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
        KLog.d(PushManagerCenter.TAG, "onNotificationMessageClicked")
        // Starting the activity is posted to the main dispatcher, so it runs on the UI thread
        // after this callback returns. A null message starts nothing, and the content string is
        // handed over unparsed.
        GlobalScope.launch(Dispatchers.Main) {
            message?.let { PushIntentActivity.startActivity(it.content) }
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
        KLog.d(PushManagerCenter.TAG, "onCommandResult")
    }

    /**
     * Registration results are logged whether they succeeded or failed. No result code is checked
     * and no registration id is stored here.
     */
    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        KLog.d(PushManagerCenter.TAG, "onReceiveRegisterResult")
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        super.onRequirePermissions(context, permissions)
        KLog.d(PushManagerCenter.TAG, "onRequirePermissions $permissions")
    }

}
