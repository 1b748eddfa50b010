/*
 * Runs the first-launch consent screen: it shows a privacy and service-agreement notice with two
 * tappable links and three optional permission rows (storage, location, phone), each a checkbox
 * that starts checked. On agree, it stores the consent flag, asks the system for the permissions
 * behind the checked rows, and opens MainActivity once the request finishes. If no row is checked
 * it skips the request and goes straight to MainActivity. Declining exits the whole app. Analytics
 * events are posted for agree, decline, each uncheck and each granted permission.
 */
package com.norlavio.sweetweather.main.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import com.norlavio.sweetweather.common.ui.WebViewActivity
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainRequestPermissionActivityBinding
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.utils.insertLink
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.ViewClick
import com.calsario.IPageView
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class RequestPermissionActivity: BaseActivity<MainRequestPermissionActivityBinding, BaseViewModel>(), IPageView {
    /**
     * Holds only the subscription that navigates after the combined permission request, so
     * onDestroy can stop it from calling inMain on a destroyed activity.
     */
    private var permissionDisposable: Disposable ?= null
    /**
     * Hands off to MainActivity with the GPS dialog flag set to false and passes on this
     * activity's intent data so a launching URI still reaches MainActivity. finish() removes this
     * screen, so Back from MainActivity does not return to it.
     */
    private fun inMain() {
        val mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG, false)
        mainIntent.data = intent.data
        startActivity(mainIntent)
        finish()
    }

    private fun initAgreementContent() {
        // insertLink is given the full notice text and one bracketed title, so both calls below
        // must use exactly the same text as this SpannableString, or the title may not be found.
        val spannable =
            SpannableString("为了给您提供更优质的天气服务，云朵将会使用您的个人信息，点击同意即表示您同意我们的《隐私政策》与《服务协议》 ")
        // 隐私
        spannable.insertLink(
            "为了给您提供更优质的天气服务，云朵将会使用您的个人信息，点击同意即表示您同意我们的《隐私政策》与《服务协议》 ",
            "《隐私政策》",
            binding.tvPermissionTip,
            ResourceUtils.getColor(R.color.main_color),
            false
        ) {
            WebViewActivity.launch("https://static.example/weather/privacypolicy.html")
        }

        // 协议
        spannable.insertLink(
            "为了给您提供更优质的天气服务，云朵将会使用您的个人信息，点击同意即表示您同意我们的《隐私政策》与《服务协议》 ",
            "《服务协议》",
            binding.tvPermissionTip,
            ResourceUtils.getColor(R.color.main_color),
            false
        ) {
            WebViewActivity.launch("https://static.example/weather/agreement.html")
        }

        // Set after both links are inserted, so the view shows the text with both spans.
        binding.tvPermissionTip.text = spannable
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_request_permission_activity
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setHeightAndPadding(this, binding.root)
        initAgreementContent()
        initPermissionItem()
        // Each row toggles its root selection and copies it to the check icon, so the icon always
        // matches the state that the agree handler reads. Only unchecking posts an event, tagged
        // with the row's target; re-checking posts nothing.
        ViewClick.onClick(binding.inStoragePermission.root) {
            binding.inStoragePermission.root.isSelected = !binding.inStoragePermission.root.isSelected
            binding.inStoragePermission.ivCheck.isSelected = binding.inStoragePermission.root.isSelected

            if (!binding.inStoragePermission.root.isSelected) {
                val map = hashMapOf<String, Any>().apply {
                    this["target"] = "storage"
                }
                StatisticsUtils.onClickEvent(this, "Authorize_Uncheck_Click", map)
            }
        }

        ViewClick.onClick(binding.inLocationPermission.root) {
            binding.inLocationPermission.root.isSelected = !binding.inLocationPermission.root.isSelected
            binding.inLocationPermission.ivCheck.isSelected = binding.inLocationPermission.root.isSelected

            if (!binding.inLocationPermission.root.isSelected) {
                val map = hashMapOf<String, Any>().apply {
                    this["target"] = "location"
                }
                StatisticsUtils.onClickEvent(this, "Authorize_Uncheck_Click", map)
            }
        }

        ViewClick.onClick(binding.inPhonePermission.root) {
            binding.inPhonePermission.root.isSelected = !binding.inPhonePermission.root.isSelected
            binding.inPhonePermission.ivCheck.isSelected = binding.inPhonePermission.root.isSelected

            if (!binding.inPhonePermission.root.isSelected) {
                val map = hashMapOf<String, Any>().apply {
                    this["target"] = "phoneInfo"
                }
                StatisticsUtils.onClickEvent(this, "Authorize_Uncheck_Click", map)
            }
        }

        ViewClick.onClick(binding.stvAgreePermission) {
            StatisticsUtils.onClickEvent(this, "Authorize_Agree_Click", null)
            UBTAgent.onEventPost("464")
            // The consent flag is stored before the request, so it stays true even if the user
            // then denies every permission.
            MMKVUtils.getInstance().encode("hasAgreePermission", true)

            // Built from the current checkbox states. With all three rows checked it holds four
            // permissions, because location adds both the coarse and the fine permission.
            val permissionGroup = arrayListOf<String>()
            if (binding.inStoragePermission.root.isSelected) {
                permissionGroup.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (binding.inLocationPermission.root.isSelected) {
                permissionGroup.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionGroup.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }

            if (binding.inPhonePermission.root.isSelected) {
                permissionGroup.add(Manifest.permission.READ_PHONE_STATE)
            }

            if (permissionGroup.size == 0) {
                inMain()
            } else {
                requestPermission(permissionGroup.toTypedArray())
            }
        }

        ViewClick.onClick(binding.tvExit) {
            StatisticsUtils.onClickEvent(this, "Authorize_Disagree_Click", null)
            UBTAgent.onEventPost("465")
            // Nothing is written to storage on this path, so the consent flag stays unset.
            AppManager.getAppManager().appExit()
        }
    }

    /**
     * Sets the text and icon of each row. All three rows start selected, so pressing agree right
     * away requests every permission.
     */
    private fun initPermissionItem() {
        binding.inStoragePermission.ivPermissionTypeIc.setImageResource(R.mipmap.main_ic_storage_permission)
        binding.inStoragePermission.tvPermissionName.text = "存储空间"
        binding.inStoragePermission.tvPermissionDesc.text = "读写动态背景语音播报相关数据"
        binding.inStoragePermission.tvPermissionRequire.text = "(非必须)"
        binding.inStoragePermission.root.isSelected = true
        binding.inStoragePermission.ivCheck.isSelected = true

        binding.inLocationPermission.ivPermissionTypeIc.setImageResource(R.mipmap.main_ic_location_permission)
        binding.inLocationPermission.tvPermissionName.text = "位置信息"
        binding.inLocationPermission.tvPermissionDesc.text = "提供精确定位天气及段时间预报服务"
        binding.inLocationPermission.tvPermissionRequire.text = "(非必须)"
        binding.inLocationPermission.root.isSelected = true
        binding.inLocationPermission.ivCheck.isSelected = true

        binding.inPhonePermission.ivPermissionTypeIc.setImageResource(R.mipmap.main_ic_phone_permission)
        binding.inPhonePermission.tvPermissionName.text = "电话信息"
        binding.inPhonePermission.tvPermissionDesc.text = "用于保障语音播报时电话正常接听"
        binding.inPhonePermission.tvPermissionRequire.text = "(非必须)"
        binding.inPhonePermission.root.isSelected = true
        binding.inPhonePermission.ivCheck.isSelected = true
    }

    private fun requestPermission(permissionGroup: Array<String>) {

        val permissions = RxPermissions(this)
        // Reports analytics only. requestEach emits one result per permission, so a grant of both
        // location permissions posts Position_Success twice. This subscription is not kept, so
        // onDestroy does not dispose it.
        permissions.requestEach(*permissionGroup).subscribe {
            if (it.granted) {
                when(it.name) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                        StatisticsUtils.onEventPost(this,"Storage_Success", null, null)
                    }

                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> {
                        StatisticsUtils.onEventPost(this,"Position_Success", null, null)
                    }

                    Manifest.permission.READ_PHONE_STATE -> {
                        StatisticsUtils.onEventPost(this,"Phoneinfo_Success", null, null)
                    }
                }
            }
        }

        // request emits one combined result after every permission has been answered. The lambda
        // ignores whether they were granted and always opens MainActivity, so denial does not
        // block the user.
        permissionDisposable = permissions.request(*permissionGroup).subscribe {
            inMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionDisposable?.dispose()
    }

    override fun isViewStatusEnabled(): Boolean {
        return false
    }

    /**
     * Page id and name reported through IPageView for this screen's page-view statistics.
     */
    override fun getPageId(): String {
        return "463"
    }

    override fun getPageName(): String {
        return "AuthorizePage_Show"
    }
}
