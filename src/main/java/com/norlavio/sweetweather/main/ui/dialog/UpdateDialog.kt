/*
 * Shows an app upgrade popup built from an UpgradeInfo and starts the download. showDialog sets
 * back-press and outside-touch dismissal from isForce, and onCreate fills in the texts and hides
 * the later button for forced updates. Download now first requests storage permission, then on API
 * 26+ checks the install-unknown-apps grant, and finally starts UpdateServices with the download
 * details. If storage permission is refused during a forced update, every activity is finished
 * instead of only closing the popup.
 */
package com.norlavio.sweetweather.main.ui.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.service.UpdateServices
import com.coorchice.library.SuperTextView
import com.brimeto.base.bean.UpgradeInfo
import com.brimeto.base.utils.SpannableUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlin.jvm.JvmStatic
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils

/**
 * @property upgradeInfoBean UpgradeInfo 更新数据模型
 * 强制更新，最好在onBackPressed 拦截，所以 dismissOnBackPressed 不能在这写死为false
 * @property activity FragmentActivity
 */
class UpdateDialog(
    val activity: FragmentActivity,
    val upgradeInfoBean: UpgradeInfo
) : CenterPopupView(activity) {
    companion object {
        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            upgradeInfoBean: UpgradeInfo
        ): UpdateDialog {
            // For forced updates, back dismissal is off and the callback's onBackPressed returns
            // true. Touching outside never closes the popup.
            return XPopup.Builder(activity)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onBackPressed() =
                        upgradeInfoBean.isForce
                }).dismissOnBackPressed(!upgradeInfoBean.isForce)
                .dismissOnTouchOutside(false).asCustom(UpdateDialog(activity, upgradeInfoBean))
                .show() as UpdateDialog
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.main_update_dialog
    }

    /**
     * The views are looked up only after super.onCreate has inflated the implementation layout.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initClick()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_update_content).text =
            upgradeInfoBean.content
        findViewById<TextView>(R.id.tv_tip).text =
            SpannableUtils.getGradientTxt(
                upgradeInfoBean.title,
                intArrayOf(0xffffda81.toInt(), 0xfffff1d5.toInt(), 0xffffedaa.toInt()),
                null
            )
        findViewById<TextView>(R.id.tv_title).text =
            SpannableUtils.getGradientTxt(
                upgradeInfoBean.name,
                intArrayOf(0xffffd56f.toInt(), 0xfffff1da.toInt(), 0xffffec98.toInt()),
                null
            )
        // With the later button gone, a forced update offers only download now.
        if (upgradeInfoBean.isForce) {
            //强制更新
            findViewById<TextView>(R.id.stv_download_next).visibility =
                View.GONE
        } else {
            //非强制更新
            findViewById<TextView>(R.id.stv_download_next).visibility =
                View.VISIBLE
        }


    }

    private fun initClick() {
        findViewById<TextView>(R.id.stv_download_next).setOnClickListener {
            dismiss()
        }

        RxUtils.onMultiClick(findViewById<SuperTextView>(R.id.stv_download_now)) {
            permissionStorage()
        }
    }

    /**
     * Both storage permissions are requested together, and RxPermissions emits one boolean that is
     * true only if all are granted.
     */
    private fun permissionStorage() {
        RxPermissions(activity)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { granted ->
                if (!granted) {
                    //申请失败
                    if (upgradeInfoBean.isForce) {
                        // On a refused forced update, every activity AppManager tracks is
                        // finished; otherwise only the popup closes. The toast is shown in both
                        // cases.
                        AppManager.getAppManager().finishAllActivity()
                    } else {
                        dismiss()
                    }
                    ToastUtils.showLong("请前往系统设置里允许读写权限")
                } else {
                    //申请成功,下载
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (activity.packageManager
                                .canRequestPackageInstalls()
                        ) {
                            startDownload()
                        } else {
                            permissionInstall()
                        }
                    } else {
                        startDownload()
                    }
                }
            }
    }

    /**
     * If the request is refused, the system unknown-sources settings screen opens for this app's
     * package URI. Nothing is downloaded on that path, and the popup stays open.
     */
    private fun permissionInstall() {
        RxPermissions(activity)
            .request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            .subscribe { granted ->
                if (granted) {
                    startDownload()
                } else {
                    val packageURI =
                        Uri.parse("package:" + activity.packageName)
                    val intent =
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            packageURI
                        )
                    activity.startActivity(intent)
                }
            }
    }

    private fun startDownload() {
        // TextUtils.isEmpty also catches null, so a missing URL returns silently and leaves the
        // popup open.
        if (TextUtils.isEmpty(upgradeInfoBean.downloadUrl)) {
            //无下载地址
            return
        }
        val intent = Intent(
            activity,
            UpdateServices::class.java
        )
        // Passes the checksum, URL and version code to the service. isForcedUpdate is added only
        // for forced updates.
        intent.putExtra("apkMd5", upgradeInfoBean.apkMd5)
        intent.putExtra("url", upgradeInfoBean.downloadUrl)
        intent.putExtra("versionCode", upgradeInfoBean.v_code)
        if (upgradeInfoBean.isForce) {
            intent.putExtra("isForcedUpdate", true)
            // Forced updates also show DownloadDialog in the activity before the service starts.
            DownloadDialog.newInstance().show(activity.supportFragmentManager, "")
        }

        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }

        // The popup closes once the service has been started, for both forced and optional
        // updates.
        dismiss()
    }

}
