/*
 * Starts the JPush channel and reports the device's registration id, alias and push type to the
 * backend, but only in the main process. init stores pushType, and register later reads it with
 * !!, so init must run first. The registration id is cached after the first non-empty read. Both
 * the id lookup and the report run as WorkTaskManager tasks. On failure each task sleeps and
 * requeues itself, so it retries until it succeeds or an exception ends the loop.
 */
package com.brimeto.push

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.google.gson.Gson
import com.brimeto.base.thread.PriorityRunnable
import com.brimeto.base.thread.WorkTaskManager
import com.brimeto.push.api.PushInfoBody
import com.brimeto.push.api.PushModel
import com.brimeto.push.jpush.JPushManager
import com.calsario.device.DeviceUtils

import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.StringUtils

object PushManagerCenter {
    /**
     * Set by init and read by the report task.
     */
    private var pushType: PushType? = null
    /**
     * Cached registration id; once set, later lookups return it at once.
     */
    private var pushChannelId: String? = null
    private var alias: String? = null

    val TAG: String = PushManagerCenter::class.java.simpleName


    /**
     * With a cached id, success runs right away on the caller's thread; otherwise it runs later on
     * a worker thread, after JPush returns a non-empty id.
     */
    private fun getPushChannelId(context: Context, success: (String) -> Unit) {
        pushChannelId?.let {
            success(it)
            return
        }

        val task = object : PriorityRunnable(0) {
            override fun run() {
                KLog.d(TAG, "获取推送通道唯一标识")
                try {
                    // This local shadows the cached field; the next line writes the field through
                    // this@PushManagerCenter.
                    var pushChannelId = JPushInterface.getRegistrationID(context)
                    if (!StringUtils.isEmpty(pushChannelId)) {
                        this@PushManagerCenter.pushChannelId = pushChannelId
                        success(pushChannelId)
                        KLog.d(TAG, "推送通道唯一标识获取成功 pushChannelId = " + pushChannelId)
                        return
                    } else {
                        KLog.d(TAG, "推送通道唯一标识获取失败，3s后重试")
                        // Blocks the worker thread for 3 s, then requeues this same runnable, so
                        // polling goes on until an id appears; an exception stops it.
                        Thread.sleep(3 * 1000)
                        WorkTaskManager.getInstance().addWorkEventTask(this)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.d(TAG, "推送通道唯一标识获取失败")
                }
            }
        }
        WorkTaskManager.getInstance().addWorkEventTask(task)
    }

    /**
     * 获取推送类型
     */
    private fun getPushType(context: Context): PushType {
        // Always Default, whatever the context.
        return PushType.Default;
    }


    /**
     * 初始化推送通道
     */
    fun init(context: Context, success: () -> Unit) {
        // In other processes this returns without calling success.
        if (!AppUtils.isMainProcess(context)) {
            return;
        }
        KLog.d(TAG, "------开始初始化推送通道--------")
        pushType = getPushType(context)
        KLog.d(TAG, "推送类型 " + pushType)
        JPushManager.init(context);
        KLog.d(TAG, "初始化极光推送通道 TAG[JIGUANG-JPush]");
        success();
    }

    fun register(context: Context, alias: String?) {
        if(!AppUtils.isMainProcess(context)){
            return;
        }
        // The task below captures the alias parameter, which shadows this field; a null alias is
        // sent as an empty string.
        this.alias = alias
        getPushChannelId(context) { pushChannelId ->
            val task = object : PriorityRunnable(0) {
                override fun run() {
                    try {
                        KLog.d(TAG, "开始上报推送信息")
                        var deviceId = DeviceUtils.getDeviceId()
                        if (deviceId != null) {
                            KLog.d(TAG, "设备唯一标识:" + deviceId)
                            // pushType!! throws if init never ran; the outer catch then ends the
                            // retries.
                            var resp = PushModel.registerPushInfo(
                                PushInfoBody(
                                    alias ?: "",
                                    pushChannelId,
                                    pushType!!.value
                                )
                            )
                            if (resp.isSuccessful) {
                                // Kotlin's String(bytes) decodes the body as UTF-8.
                                var bytes: ByteArray? = resp.body()?.bytes()
                                if (bytes != null) {
                                    var body: String = String(bytes);
                                    var model: BaseResponse<*>? = null;
                                    try {
                                        // A parse failure is swallowed and leaves model null,
                                        // which leads to the retry path.
                                        model = Gson().fromJson(body, BaseResponse::class.java)
                                    } catch (e: Exception) {
                                    }
                                    if (model != null) {
                                        if (model.isOk()) {
                                            KLog.d(TAG, "上报推送信息成功")
                                            return;
                                        }
                                    }
                                }
                            }
                        } else {
                            KLog.d(TAG, "设备唯一标识获取失败")
                        }
                        // Reached on any failure: null device id, unsuccessful HTTP response,
                        // empty body, unparseable JSON or isOk false.
                        KLog.d(TAG, "上报推送信息失败,10后重试")
                        // Sleeps on the worker thread for 10 s, then requeues the same task with
                        // the same alias and id.
                        Thread.sleep(10 * 1000)
                        WorkTaskManager.getInstance().addWorkEventTask(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            WorkTaskManager.getInstance().addWorkEventTask(task)
        }
    }

    fun unBindAlias(alias: String?) {
        KLog.d(TAG,"")
        // subscribe() starts the request; its result is not handled here.
        PushModel.unBindAlias(alias).subscribe();
    }

    private val miPushAppId = "YOUR_MIPUSH_APP_ID"
    private val miPushAppKey = "YOUR_MIPUSH_APP_KEY"

    private val pushAppSecret = "YOUR_PUSH_APP_SECRET"
    private val pushAppSecretTwo = "YOUR_PUSH_APP_SECRET_TWO"
    private val pushAppIdShort = "YOUR_PUSH_APP_ID_SHORT"
    private val pushUuidOne = "YOUR_PUSH_UUID_ONE"
    private val pushUuidTwo = "YOUR_PUSH_UUID_TWO"
}
