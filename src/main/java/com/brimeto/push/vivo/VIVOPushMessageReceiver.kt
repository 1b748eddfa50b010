/*
 * Receives vivo push callbacks. Registration ids are dropped, and a notification click is only
 * logged: the title, content, params and message id go under the shared push tag.
 */
package com.brimeto.push.vivo

import android.content.Context
import com.brimeto.push.PushManagerCenter
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import me.goldze.mvvmhabit.utils.KLog

class VIVOPushMessageReceiver : OpenClientPushMessageReceiver() {
    override fun onReceiveRegId(context: Context?, regId: String?) {
    }

    override fun onNotificationMessageClicked(context: Context?, msg: UPSNotificationMessage?) {
        // Because of the ?. accesses, a null message logs null for each field and does not throw.
        // The raw string keeps its indentation.
        KLog.d(PushManagerCenter.TAG, """
            title:${msg?.title}
            content:${msg?.content}
            params:${msg?.params}
            msgId:${msg?.msgId}
        """)
    }
}
