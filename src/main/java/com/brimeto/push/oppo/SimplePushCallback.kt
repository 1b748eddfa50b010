/*
 * Gives every heytap PushCallback method an empty body, so a subclass can override only the
 * results it needs and ignore the rest.
 */
package com.brimeto.push.oppo

import com.heytap.mcssdk.callback.PushCallback
import com.heytap.mcssdk.mode.SubscribeResult

open class SimplePushCallback : PushCallback {
    /**
     * The response code and register id are dropped here, so a subclass that needs the id must
     * override this method.
     */
    override fun onRegister(responseCode: Int, registerId: String?) {
    }

    override fun onSetPushTime(responseCode: Int, message: String?) {
    }

    override fun onUnRegister(responseCode: Int) {
    }

    /**
     * The status arrives as a plain Int; PushStatus in this package names the values 0, 1 and 2.
     */
    override fun onGetPushStatus(responseCode: Int, status: Int) {
    }

    /**
     * The status arrives as a plain Int; NotificationStatus names 0 as open and 1 as closed.
     */
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
    }

    /**
     * This alias callback and the account and tag callbacks below it all discard their result
     * lists, which may be null.
     */
    override fun onGetAliases(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onSetAliases(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onUnsetAliases(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onGetUserAccounts(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onSetUserAccounts(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onUnsetUserAccounts(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onGetTags(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onSetTags(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }

    override fun onUnsetTags(responseCode: Int, subscribeResults: MutableList<out SubscribeResult>?) {
    }


}
