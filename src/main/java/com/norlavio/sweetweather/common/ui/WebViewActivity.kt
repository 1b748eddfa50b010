/*
 * Hosts a web page in a WebView and lets that page call native code over a JS bridge. The page
 * sends JSON to one of two named handlers. The JSON is parsed into a FunctionBean or a JumpBean,
 * the request is dispatched, and a ResultJS JSON string is sent back through the bridge callback
 * after a short delay on the main thread. launch starts the screen with the URL as an extra.
 * initData registers the handlers before loading that URL, so calls the page makes early can find
 * them.
 */
package com.norlavio.sweetweather.common.ui

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager

import com.norlavio.sweetweather.common.jump_ui.JumpBean
import com.norlavio.sweetweather.common.jump_ui.JumpEnum
import com.norlavio.sweetweather.common.jump_ui.JumpManager
import com.norlavio.sweetweather.common.jump_ui.JumpResultCallback
import com.google.gson.Gson
import com.brimeto.base.annotation.Poko
import com.brimeto.base.bean.BaseBean
import com.brimeto.base.databinding.CommonJsWebviewActivityBinding
import com.brimeto.base.ui.activity.CommonJsWebViewActivity
import com.brimeto.base.utils.GsonUtils
import com.brimeto.tbsjsbridge.BridgeHandler
import com.brimeto.tbsjsbridge.CallBackFunction
import com.lxj.xpopup.core.BasePopupView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver

import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.ToastUtils

class WebViewActivity : CommonJsWebViewActivity() {

    companion object {

        /**
         * Extra key written by launch and read by initData; both sides must use the same value.
         */
        private var urlKey: String = "url"

        /**
         * Uses the activity AppManager reports as current, both as the Intent context and to start
         * this screen. uri is set as the intent data only when it is given.
         */
        fun launch(url: String, uri: Uri? = null) {
            val currentActivity = AppManager.getAppManager().currentActivity
            val intent = Intent(currentActivity, WebViewActivity::class.java)
            if (uri != null) {
                intent.data = uri
            }
            intent.putExtra(urlKey, url);
            currentActivity.startActivity(intent)
        }
    }

    /**
     * Reply sent to the page. Gson turns it into an object with success, msg and data fields; data
     * is null when the caller passes nothing.
     */
    @Poko
    data class ResultJS<T>(
        var success: Boolean,
        var msg: String,
        var data: T?
    ) : BaseBean {
        companion object {
            /**
             * Emits one item, delays it 300 ms, observes it on the main thread and runs the
             * runnable on completion. Errors are swallowed, so a failed delay means no reply is
             * delivered. cancel() then disposes the subscription.
             */
            private fun delayCallBack(runnable: Runnable) {
                Observable.just("OK")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .safeSubscribe(object : DefaultObserver<String>() {
                        override fun onNext(t: String) {}

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {
                            runnable.run()
                            cancel()
                        }
                    })
            }

            /**
             * Serializes the result once and returns the string even when callback is null. The
             * callback receives that same string about 300 ms after this method returns, not
             * before.
             */
            fun <T> failure(callback: CallBackFunction?, message: String? = null, data: T? = null): String {
                val result = ResultJS<T>(false, message ?: "失败", data)
                val resultStr = Gson().toJson(result)
                callback?.let { cb ->
                    delayCallBack { cb.onCallBack(resultStr) }
                }
                return resultStr
            }

            /**
             * Works like failure, with success true and a default message, and it also logs the
             * serialized reply.
             */
            fun <T> success(callback: CallBackFunction?, message: String? = null, data: T? = null): String {
                val result = ResultJS(true, message ?: "成功", data)
                val resultStr = Gson().toJson(result)
                callback?.let { cb ->
                    delayCallBack { cb.onCallBack(resultStr) }
                }
                KLog.d(String.format("-------result-------\n%s", resultStr))
                return resultStr
            }
        }

    }

    /**
     * The type values are the managerType codes the page sends in FunctionBean.
     */
    enum class FunctionType(val type: Int) {
        //关闭
        CLOSE(0),

        //获取用户信息
        USER_INFO(10),

        //登录
        LOGIN(20),

        //清除缓存
        CLEAR_CACHE(30),

        //认证登录
        AUTHENTICATE_LOGIN(40),

        //调用相机
        UPLOAD_PICTURE_CAMERA(50),

        //从相册选择图片
        UPLOAD_PICTURE_ALBUM(60);

        companion object {
            /**
             * Searches the constants in order for a matching code. An unknown code such as 15
             * returns null, and handlerFunctionManagement then takes its else branch.
             */
            fun valueOf(type: Int): FunctionType? {
                enumValues<FunctionType>().forEach {
                    if (it.type == type) return it
                }
                return null
            }
        }

    }

    @Poko
    data class FunctionBean(
        var managerType: Int,
        var parameter: Map<String, Any>?
    ) : BaseBean

    private var popupView: BasePopupView? = null

    /**
     * The bridge is registered before the URL loads. The user agent gets a space-separated token
     * appended to the WebView's existing one.
     */
    override fun initData() {
        super.initData()
        registerJSBridge()
        binding.webView.settings.apply {
            userAgentString = String.format("%s %s", userAgentString, "DDG")
        }
        // When the intent has no url extra, nothing is loaded.
        intent.getStringExtra(urlKey)?.let {
            KLog.d("加载URL：$it")
            this.initialUrl = it
            loadInitialUrl()
        }
    }

    fun registerJSBridge() {

        // If parsing throws, or the JSON yields null, the handler returns without invoking
        // function, so the page gets no reply.
        binding.webView.registerHandler("FunctionManagement") { data, function ->
            KLog.d("registerHandler [FunctionManagement] $data")
            val functionBean: FunctionBean?;
            try {
                functionBean = GsonUtils.gson().fromJson(data, FunctionBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return@registerHandler
            }
            functionBean?.let {
                handlerFunctionManagement(it, function)
            }
        }


        // Parse errors and null beans are handled as in FunctionManagement: no reply is sent.
        binding.webView.registerHandler("JumpManagement") { data, function ->
            KLog.d("registerHandler [JumpManagement] $data")


            val jumpBean: JumpBean?;
            try {
                jumpBean = GsonUtils.gson().fromJson(data, JumpBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return@registerHandler
            }
            jumpBean?.let {
                handlerJumpManagement(it, function)
            }
        }

    }

    private fun handlerFunctionManagement(functionBean: FunctionBean, callback: CallBackFunction) {
        // Every code except CLOSE and CLEAR_CACHE shows the upgrade toast and gets a failure reply.
        when (FunctionType.valueOf(functionBean.managerType)) {
            FunctionType.CLOSE -> {
                // The reply is only scheduled here and fires 300 ms later, after finish() has
                // already been requested.
                ResultJS.success<Any?>(callback)
                finish()
            }
            FunctionType.CLEAR_CACHE -> {
                binding.webView.clearCache(true)
                // clearCache(true) also removes disk files. Cookie removal is started without a
                // completion callback, so success is reported without waiting for it.
                CookieManager.getInstance().removeAllCookies(null);
                ResultJS.success<Any?>(callback)
            }
            else -> {
                ToastUtils.showShort("该消息不支持，请先升级App!")
                ResultJS.failure<Any?>(callback, "该消息不支持，请先升级App!")
            }
        }
    }

    private fun handlerJumpManagement(jumpBean: JumpBean, callback: CallBackFunction) {
        // JumpManager performs the jump and reports one outcome. A cancel is answered as a
        // success, and a failure with a null jumpEnum also shows the upgrade toast.
        JumpManager.dispatchJump(this, jumpBean, object : JumpResultCallback {
            override fun cancel(jumpEnum: JumpEnum) {
                ResultJS.success<Any>(callback)
            }

            override fun failure(jumpEnum: JumpEnum?, msg: String?) {
                ResultJS.failure<Any>(callback, msg)
                if (jumpEnum == null) {
                    ToastUtils.showShort("该消息不支持，请先升级App!")
                }
            }

            override fun success(jumpEnum: JumpEnum, data: Any?) {
                // Whatever data the jump produced becomes the data field of the reply.
                ResultJS.success(callback, data = data)
            }

        })

    }


}
