/*
 * Wires a back-to-top button to a RecyclerView. A scroll listener shows the button once the
 * vertical scroll offset passes a threshold and hides it otherwise. Clicking the button scrolls
 * the list back to the first item. The constructor registers both, so creating an instance is the
 * only setup needed.
 */
package com.norlavio.sweetweather.common.helper

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.goldze.mvvmhabit.utils.RxUtils

class ToTopHelper(val recycleView: RecyclerView, val targetView: View, val fast2TopPos: Int) {
    init {
        recycleView.addOnScrollListener(getRecycleListener())
        RxUtils.onMultiClick(targetView) {
            if (recycleView.layoutManager == null) return@onMultiClick
            // With any other layout manager, a click does nothing.
            if (recycleView.layoutManager is LinearLayoutManager) {
                val layoutManager = recycleView.layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // For example, with item 200 first visible and fast2TopPos 20, the list jumps to
                // 20 and then animates the rest of the way to 0. Near the top, only the smooth
                // scroll runs.
                if (firstVisibleItem > fast2TopPos) {
                    //滑动到最顶部太耗时，先直接跳到较近的位置再平滑滚动
                    //滑动到指定位置
                    recycleView.scrollToPosition(fast2TopPos)
                }
                recycleView.postDelayed({
                    recycleView.smoothScrollToPosition(0)
                }, 100)
            }
        }
    }

    fun getRecycleListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val slideDistance = recycleView.computeVerticalScrollOffset()
                // 滚动距离按 600 映射到 0..255，超过 20 时显示按钮
                if (slideDistance / 600f * 255 > 20) {
                    if (targetView.visibility != View.VISIBLE) {
                        targetView.visibility = View.VISIBLE
                    }
                } else {
                    if (targetView.visibility != View.GONE) {
                        targetView.visibility = View.GONE
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        }
    }
}
