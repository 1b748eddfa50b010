/*
 * Handles a share jump by reading "shareType" from the param map and taking one of two paths. For
 * "webPage", or "images" with one URL, it builds WeChat friend-circle and friends targets from the
 * same data, shows them in ShareDialog, and reports onSuccess when the dialog is dismissed. For
 * any other number of images, it loads each URL into a bitmap, saves it to a file and passes the
 * files to ShareUtils on the main thread. Missing data and unknown types end in onFailure.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context
import com.norlavio.sweetweather.common.share.ShareDialog
import com.norlavio.sweetweather.common.share.WXShareType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brimeto.base.utils.PictureUtils
import com.brimeto.base.utils.ShareUtils
import com.brimeto.base.utils.ViewClick
import com.lxj.xpopup.interfaces.SimpleCallback
import com.third.sdk.weixin.WXShareBO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.Utils

/**
 * 分享
 */
class JumpShare : Jump() {

    override fun handlerJump(context: Context, param: Map<String, Any?>?) {
        // A missing key or non-String value makes the non-null cast throw, and tryDef is given
        // null as the fallback, which the check below turns into a failure.
        val shareType = ViewClick.tryDef(null) {
            param?.get("shareType") as String
        }
        if (shareType == null) {
            onFailure("分享数据异常")
            return
        }
        //分享类型 微信好友,微信朋友圈
        val shareTypes = mutableListOf<WXShareType>()
        val friendCircleShareBO = WXShareBO(WXShareBO.ShareTo.FriendCircle)
        val friendsShareBO = WXShareBO(WXShareBO.ShareTo.Friends)

        when (shareType) {
            "images" -> {//string图片网络地址
                val shareImages = ViewClick.tryDef(null) {
                    param?.get("shareData") as List<String>
                }
                if (shareImages == null) {
                    onFailure("分享数据异常")
                    return
                }
                // An empty list also falls to the else branch, where toList emits an empty list,
                // so shareImages is called with no files and onSuccess still runs.
                if (shareImages.size == 1) {
                    friendCircleShareBO.setSimpleImageShare(shareImages[0])
                    friendsShareBO.setSimpleImageShare(shareImages[0])

                    shareTypes.add(WXShareType(friendCircleShareBO))
                    shareTypes.add(WXShareType(friendsShareBO))

                    ShareDialog.showDialog(
                        context,
                        shareTypes,
                        null,
                        object : SimpleCallback() {
                            // Success is reported on any dismissal, whether or not a target was
                            // picked.
                            override fun onDismiss() {
                                super.onDismiss()
                                onSuccess()
                            }
                        })
                } else {
                    // Glide's submit().get() blocks until the bitmap is ready, which is why the
                    // work runs on the IO scheduler; the maps run one item at a time, so toList
                    // keeps the URLs' order.
                    Observable
                        .fromIterable(shareImages.toList())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { url: String ->
                            Glide.with(Utils.getContext())
                                .asBitmap()
                                .load(url)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .skipMemoryCache(false)
                                .submit()
                                .get()
                        }.map {
                            // Each file name is the current time in milliseconds followed by
                            // "ddg".
                            PictureUtils.saveBitmap(
                                it,
                                System.currentTimeMillis().toString() + "ddg"
                            )
                        }.toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            ShareUtils.shareImages(AppManager.getAppManager().currentActivity, it)
                            onSuccess()
                        }, {
                            // A failure on any single URL ends the whole chain here, so no images
                            // are shared.
                            onFailure("图片处理失败")
                        })
                }
            }
            "webPage" -> {
                val shareData: Map<String, Any>? = ViewClick.tryDef(null) {
                    param?.get("shareData") as Map<String, Any>
                }
                // If shareData is null or is not a map, every field falls back to "", and the
                // dialog is still shown with empty values.
                val shareUrl = ViewClick.tryDef("") {
                    shareData?.get("share_url") as String
                }
                val logo = ViewClick.tryDef("") {
                    shareData?.get("logo") as String
                }
                val title = ViewClick.tryDef("") {
                    shareData?.get("activity_name") as String
                }
                val description = ViewClick.tryDef("") {
                    shareData?.get("activity_content") as String
                }
                friendCircleShareBO.setWebPagerShare(shareUrl, title, description, logo)
                friendsShareBO.setWebPagerShare(shareUrl, title, description, logo)

                shareTypes.add(WXShareType(friendCircleShareBO))
                shareTypes.add(WXShareType(friendsShareBO))

                // Unlike the image dialog, this one is anchored to the current activity rather
                // than the passed context.
                ShareDialog.showDialog(
                    AppManager.getAppManager().currentActivity,
                    shareTypes,
                    null,
                    object : SimpleCallback() {
                        override fun onDismiss() {
                            super.onDismiss()
                            onSuccess()
                        }
                    })
            }
            else -> {
                // Any value other than "images" or "webPage" fails here with a message naming the
                // two supported types.
                onFailure("该分享类型不支持，暂时只支持[images,webPage]")
            }
        }
    }

}
