/*
 * Shows the given share targets in a four-column grid inside a bottom popup. showDialog builds the
 * popup through XPopup with the caller's popup callback; onCreate binds each IShareType to an item
 * view, and a tap runs that target's onItemClick with the share callback and dismisses the sheet.
 * Without an SDKCallBack, a fallback callback toasts failure messages and ignores success. The
 * cancel view only dismisses.
 */
package com.norlavio.sweetweather.common.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.norlavio.sweetweather.common.R
import com.third.sdk.SDKCallBack
import me.goldze.mvvmhabit.utils.ToastUtils

/**
 * Bottom sheet listing the share targets; tapping one shares through it and closes the sheet.
 */
class ShareDialog(
    context: Context,
    private val shareTypes: List<IShareType>,
    private val sdkCallBack: SDKCallBack?
) : BottomPopupView(context) {

    companion object {
        /**
         * A null sdkCallBack shows a failed share as a toast; callback hears when the sheet closes.
         */
        @JvmStatic
        fun showDialog(context: Context, shareTypes: List<IShareType>, sdkCallBack: SDKCallBack?, callback: SimpleCallback?) {
            XPopup.Builder(context)
                .setPopupCallback(callback)
                .asCustom(ShareDialog(context, shareTypes, sdkCallBack))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_share_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // Chosen once per creation and captured by every item's click listener, so all targets
        // report to the same callback.
        val shareCallBack = sdkCallBack ?: object : SDKCallBack {
            override fun onSuccess() {}

            override fun onFailure(msg: String?) {
                ToastUtils.showShort(msg)
            }
        }
        val list = popupImplView.findViewById<RecyclerView>(R.id.rv_share)!!
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_share_item, parent, false))
            }

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                val shareType = shareTypes[position]
                holder.onBindViewHolder(shareType)
                // The listener is set again on each bind, so a recycled holder shares the target
                // now at its position, not the one it showed before.
                holder.itemView.setOnClickListener {
                    shareType.onItemClick(shareCallBack)
                    // The sheet closes as soon as onItemClick returns; the share result is not
                    // awaited.
                    dismiss()
                }
            }

            override fun getItemCount(): Int {
                return shareTypes.size
            }
        }
        popupImplView.findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
    }
}
