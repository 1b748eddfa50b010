/*
 * Shows a consent popup whose text holds two tappable titles, each opening a web page through
 * WebViewActivity. Agreeing runs the optional callback and dismisses the popup. Disagreeing or
 * tapping close records analytics events and then exits the whole app through AppManager.
 * showDialog turns off dismissal by back press and by outside touch, so the popup closes only
 * through one of its own buttons.
 */
package com.norlavio.sweetweather.main.ui.dialog

import android.content.Context
import android.text.SpannableString
import androidx.databinding.DataBindingUtil
import com.norlavio.sweetweather.common.ui.WebViewActivity
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainDialogPrivacyPolicyBinding
import com.brimeto.base.func.Func1
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.insertLink
import com.brimeto.base.utils.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.base.AppManager

class PrivacyPolicyDialog(context: Context, val callback: Func1<Void>?) : CenterPopupView(context) {

    /**
     * Both analytics calls are made before appExit, so the refusal is recorded before the app
     * shuts down.
     */
    private fun closeApp() {
        StatisticsUtils.onClickEvent(context, "Authorize_Disagree_Click", null)
        UBTAgent.onEventPost("465")
        AppManager.getAppManager().appExit()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.main_dialog_privacy_policy
    }

    override fun onCreate() {
        super.onCreate()
        // The double-bang throws if the popup view cannot be bound, rather than leaving the dialog
        // half set up.
        val privacyPolicyDialogBinding = DataBindingUtil.bind<MainDialogPrivacyPolicyBinding>(popupImplView)!!

        //为隐私政策中的链接字段设置点击事件及颜色
        val content = "为了给您提供更优质的天气服务，云朵预报将会使用您的个人信息，点击同意即表示您同意我们的 《隐私政策》与《服务协议》 "
        val spannable = SpannableString(content)
        // Each title is found inside content and turned into a coloured clickable span on
        // tvContent. Both spans go onto the same SpannableString before it is assigned to the text
        // view.
        spannable.insertLink(content, "《隐私政策》", privacyPolicyDialogBinding.tvContent, ResourceUtils.getColor(R.color.main_privacy_btn_color), false) {
            //访问隐私政策
            WebViewActivity.launch("https://static.weather.example/weather/privacypolicy.html")
        }
        spannable.insertLink(content, "《服务协议》", privacyPolicyDialogBinding.tvContent, ResourceUtils.getColor(R.color.main_privacy_btn_color), false) {
            //访问服务协议
            WebViewActivity.launch("https://static.weather.example/weather/agreement.html")
        }
        privacyPolicyDialogBinding.tvContent.text = spannable
        privacyPolicyDialogBinding.stvAgree.onClick {
            // With a null callback, agreeing only dismisses the popup.
            callback?.run(null)
            dismiss()
        }
        //不同意
        privacyPolicyDialogBinding.tvDisagree.onClick {
            closeApp()
        }
        privacyPolicyDialogBinding.ivClose.onClick {
            closeApp()
        }
    }

    companion object {
        @JvmStatic
        fun showDialog(context: Context, callback: Func1<Void>?): BasePopupView {
            return XPopup.Builder(context)
                .autoDismiss(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PrivacyPolicyDialog(context, callback))
                .show()
        }
    }
}
