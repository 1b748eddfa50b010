/*
 * Pull-to-refresh header for the SmartRefreshLayout API; it inflates its own layout and is itself
 * the header view. While the user drags, the icon turns in step with the pull. Once a refresh
 * starts, an endless spin runs until the state goes back to pulling. Each state change swaps the
 * tip text.
 */
package com.brimeto.base.widget.refresh

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brimeto.base.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class WeatherRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    private var spinAnimator: ObjectAnimator? = null //旋转动画
    /**
     * Tip texts that onStateChanged shows for each refresh state.
     */
    val REFRESH_HEADER_PULLING = "下拉可以刷新"
    var REFRESH_HEADER_REFRESHING = "加载中..."
    var REFRESH_HEADER_RELEASE = "释放立即刷新"
    var REFRESH_HEADER_FINISH = "刷新完成"
    var REFRESH_HEADER_FAILED = "刷新失败"
    private val loadingIcon: ImageView
    private val loadingTip: TextView

    override fun getView(): View {
        return this
    } //真实的视图就是自己，不能返回null

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    } //指定为平移，不能null

    override fun setPrimaryColors(vararg colors: Int) {} //控件颜色， 可以在这里更改背景

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {} //初始化，此时可以监听高度变化

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Half a turn per full pull: percent 0.5 gives 90 degrees and 1.2 gives 216. When not
        // dragging and below the trigger point, as the header springs back, the angle stays as it
        // was.
        if (isDragging || percent >= 1) {
            loadingIcon.rotation = 180 * percent
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {} //释放的时候

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        //开始动画
        spinAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f)
        spinAnimator!!.interpolator = LinearInterpolator()
        spinAnimator!!.repeatCount = ObjectAnimator.INFINITE
        spinAnimator!!.duration = 1000
        if (spinAnimator != null) {
            spinAnimator!!.start()
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0 //结束刷新动画
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) { //水平方向拖拽

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    } //水平方向拖拽是否支持，不支持则offsetX， offsetMax都返回0

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Released and refreshing share the loading text; a cancelled pull and any state not
        // listed fall back to the pulling text.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                //下拉刷新
                if (spinAnimator != null) spinAnimator!!.cancel()
                loadingTip.text = REFRESH_HEADER_PULLING
            }
            RefreshState.ReleaseToRefresh -> loadingTip.text = REFRESH_HEADER_RELEASE
            RefreshState.RefreshReleased -> loadingTip.text = REFRESH_HEADER_REFRESHING
            RefreshState.RefreshFinish -> loadingTip.text = REFRESH_HEADER_FINISH
            RefreshState.Refreshing -> loadingTip.text = REFRESH_HEADER_REFRESHING
            RefreshState.PullDownCanceled -> loadingTip.text = REFRESH_HEADER_PULLING
            else -> loadingTip.text = REFRESH_HEADER_PULLING
        }
    }

    init {
        // Inflates into this frame, so the layout must hold both ids looked up next.
        LayoutInflater.from(context).inflate(R.layout.weather_refresh_header, this)
        loadingIcon = findViewById(R.id.iv_loading)
        loadingTip = findViewById(R.id.tv_loading_tip)
    }
}
