/*
 * Acts as a trampoline for push taps and deep links: it reads a JumpBean from the URI's info query
 * or from intent extras, dispatches it, and finishes. With no parsable bean it opens the home tab,
 * and unmarked http links are simply closed. Before the main app has run, the jump goes through
 * the splash screen instead. Once stopped, any user interaction finishes it.
 */
package com.brimeto.push.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norlavio.sweetweather.common.jump_ui.JumpBean
import com.norlavio.sweetweather.common.jump_ui.JumpEnum
import com.norlavio.sweetweather.common.jump_ui.JumpManager
import com.norlavio.sweetweather.common.jump_ui.JumpResultCallback
import com.norlavio.sweetweather.common.main.IMainService
import com.norlavio.sweetweather.common.main.MainTabIndex
import com.google.gson.Gson
import com.brimeto.push.PushManagerCenter
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils

class PushIntentActivity: AppCompatActivity(){
    /**
     * Set in onStop; onUserInteraction uses it to close an activity left behind after being
     * backgrounded.
     */
    private var stopped = false

    private fun processIntent() {
        KLog.d(PushManagerCenter.TAG, "processIntent")

        val uri = intent.data
        var jumpBean: JumpBean? = null

        if (uri != null) {
            val uriString = uri.toString()
            KLog.d(PushManagerCenter.TAG, "intent.data -----  $uriString")
            // Only URIs carrying the marker are parsed; a malformed info value leaves jumpBean
            // null, which falls through to the home tab.
            if (uriString.contains(wakeUpMarker)){
                try {
                    val jumpJson = uri.getQueryParameter("info")
                    jumpBean = Gson().fromJson(jumpJson, JumpBean::class.java)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (uriString.startsWith("http")){
                finish()
                return
            }
        } else {
            // The extras key wins when both are present; info is read only when extras is absent.
            var jumpJson = intent.extras?.getString("extras")
            if (jumpJson == null) {
                jumpJson = intent.extras?.getString("info")
            }
            if (jumpJson != null) {
                KLog.d(PushManagerCenter.TAG, "extras data -----  $jumpJson")
                try {
                    jumpBean = Gson().fromJson(jumpJson, JumpBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (jumpBean == null) {
            IMainService.getInstance().navToMain(this, MainTabIndex.HOME)
            finish()
            return
        }

        processJump(jumpBean)
    }

    /**
     * 怎么处理跳转
     * 1调用该工程入口直接处理跳转
     * 2跳转到SplashActivity在里面处理跳转
     */
    private fun processJump(jumpBean: JumpBean) {
        // Before the main app has run, the bean is serialized back into a push URI for the splash
        // screen to handle.
        if (!IMainService.getInstance().hasRun()) {
            IMainService.getInstance().navToSplash(this, getPushUri(Gson().toJson(jumpBean)))
            finish()
        } else {
            JumpManager.dispatchJump(this, jumpBean, object : JumpResultCallback {
                override fun success(jumpEnum: JumpEnum, data: Any?) {
                    //成功后结束自己
                    finish()
                }

                // On failure the user still lands on the home tab rather than an empty screen.
                override fun failure(jumpEnum: JumpEnum?, msg: String?) {
                    //失败了结束自己和跳到首页
                    IMainService.getInstance().navToMain(this@PushIntentActivity, MainTabIndex.HOME)
                    finish()
                }

                override fun cancel(jumpEnum: JumpEnum) {
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so processIntent reads the new intent, not the one that created the
        // activity.
        setIntent(intent)
        processIntent()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        if (stopped) finish()
    }

    companion object {
        private const val wakeUpMarker = "wakeuptheddg"

        @JvmStatic
        fun getJumpBeanByUri(uri: Uri): JumpBean? {
            return JumpBean.getJumpBeanByUri(uri)
        }

        @JvmStatic
        fun getPushUri(jumpJson: String): Uri {
            return JumpBean.getPushUri(jumpJson)
        }

        @JvmStatic
        fun startActivity(jumpJson: String) {
            val uri = getPushUri(jumpJson)
            val intent = Intent(Intent.ACTION_VIEW,uri)
            // With a current activity the intent starts from it; otherwise the application context
            // needs FLAG_ACTIVITY_NEW_TASK, since it has no task to join.
            if (AppManager.getAppManager().currentActivity!= null) {
                KLog.d("is run")
                AppManager.getAppManager().currentActivity.startActivity(intent)
            }else{
                KLog.d("is not run")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Utils.getContext().startActivity(intent)
            }
        }


        @JvmStatic
        fun startActivity(jumpBean: JumpBean){
            // Goes through the JSON form so both overloads build the same push URI.
            startActivity(JumpBean.getJumpJson(jumpBean))
        }
    }

}
