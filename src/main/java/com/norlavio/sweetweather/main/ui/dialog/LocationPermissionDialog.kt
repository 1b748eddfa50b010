/*
 * Shows a popup that asks for location access and reports the outcome through the callback. The
 * open button starts an RxPermissions request for coarse and fine location. Each emitted
 * Permission is passed on with a flag telling whether the answer took more than 200 timestamp
 * units, and the popup dismisses itself when the request completes. The close button reports a
 * null permission with false and dismisses. The subscription is kept in a field so that onDismiss
 * can dispose of it.
 */
package com.norlavio.sweetweather.main.ui.dialog

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.norlavio.sweetweather.common.network.ServerTimeHelper
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainLocationPermissionDialogBinding
import com.brimeto.base.func.Func4
import com.brimeto.base.utils.onClick
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.disposables.Disposable

@SuppressLint("ViewConstructor")
class LocationPermissionDialog(
    val activity: FragmentActivity,
    val callback: Func4<Permission, Boolean>
) : CenterPopupView(activity) {
    /**
     * Set in onCreate before initClick runs, so the click handlers always find the bound views.
     */
    private var binding: MainLocationPermissionDialogBinding? = null
    private var disposable: Disposable? = null

    private fun initClick() {
        binding?.stvOpenLocationPermission?.onClick {
            requestPermission()
        }
        binding?.ivClose?.onClick {
            //用户手动点击，判定为拒绝位置权限
            callback.run(null, false)
            dismiss()
        }
    }

    private fun requestPermission() {
        val rxPermissions = RxPermissions(activity)
        var requestTime = ServerTimeHelper.getTimestamp()
        disposable = rxPermissions
            .requestEach(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            .subscribe({ permission ->
                //根据请求权限的时间差判定用户是否手动点击
                val canceledManually = ServerTimeHelper.getTimestamp() - requestTime > 200
                // If requestTime is 1000 and the answer arrives at 1350, then 350 > 200 makes the
                // flag true, while an answer at 1050 gives false. requestEach emits one Permission
                // per requested name, so this callback can run twice for one request.
                callback.run(permission, canceledManually)
            }, { throwable ->
            },
                {
                    dismiss()
                }
            )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.main_location_permission_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        initClick()
    }

    override fun onDismiss() {
        // Disposing here stops permission results that are still pending from reaching the
        // callback after the popup is gone.
        disposable?.dispose()
        super.onDismiss()
    }

    companion object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity, callback: Func4<Permission, Boolean>): LocationPermissionDialog {
            return XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(LocationPermissionDialog(activity, callback))
                .show() as LocationPermissionDialog
        }

    }
}
