/*
 * Checks whether a touch falls outside an EditText's position in the window. Any other view,
 * including null, gives false.
 */
package me.goldze.mvvmhabit.utils

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

class IsShouldHideInputUtils {
    companion object {
        /**
         * Return whether the touch is outside the given EditText.
         */

        fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
            var isShouldHide = false
            if (v is EditText) {
                val leftTop = intArrayOf(0, 0)
                //获取输入框当前的位置
                v.getLocationInWindow(leftTop)
                val left: Int = leftTop[0]
                val top: Int = leftTop[1]
                val bottom: Int = top + v.getHeight()
                val right: Int = left + v.getWidth()
                // The edges count as outside. For a field at left 10 with width 100, a touch at x
                // 10 or x 110 returns true, and x 50 returns false.
                isShouldHide = !(event.getX() > left && event.getX() < right
                        && event.getY() > top && event.getY() < bottom)
            }
            return isShouldHide
        }
    }
}
