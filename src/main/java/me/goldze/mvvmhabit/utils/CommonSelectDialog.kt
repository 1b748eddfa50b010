/*
 * A bottom popup built on XPopup that offers two labelled choices and a cancel button, and reports
 * the result through OnItemClick. showDialog builds and shows it in one call. The isRefresh flag
 * links the buttons to onDismiss: either choice clears it before dismissing, so cancel() fires
 * only when the dialog closes any other way.
 */
package me.goldze.mvvmhabit.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import me.goldze.mvvmhabit.R

class CommonSelectDialog(
    mContext: Context,
    val nameOne: String,
    val nameTwo: String,
    val onItemClick: OnItemClick
) : BottomPopupView(mContext) {
    var mContext: Context
    /**
     * Stays true unless a choice button was pressed; onDismiss reads it to decide whether cancel()
     * runs.
     */
    var isRefresh = true

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tv_one)!!.text = nameOne
        findViewById<TextView>(R.id.tv_two)!!.text = nameTwo

        RxUtils.onMultiClick(findViewById<TextView>(R.id.tv_one), View.OnClickListener {
            onItemClick.tvOne()
            // The flag is cleared after tvOne() here but before tvTwo() below; in both cases it is
            // false before dismiss() triggers onDismiss.
            isRefresh = false
            dismiss()
        })
        RxUtils.onMultiClick(findViewById<TextView>(R.id.tv_two), View.OnClickListener {
            isRefresh = false
            onItemClick.tvTwo()
            dismiss()
        })
        RxUtils.onMultiClick(findViewById<TextView>(R.id.tv_cancel), View.OnClickListener {
            // Leaves isRefresh true, so closing through this button reports cancel().
            dismiss()
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        if (isRefresh) {
            onItemClick.cancel()
        }
    }

    interface OnItemClick {
        fun tvOne()
        fun tvTwo()
        fun cancel()
    }

    companion object {
        @JvmStatic
        fun showDialog(
            context: Context, nameOne: String, nameTwo: String, onItemClick: OnItemClick
        ): CommonSelectDialog {
            // show() returns the popup that asCustom received, so it is cast back to
            // CommonSelectDialog.
            return XPopup.Builder(context).asCustom(
                CommonSelectDialog(context, nameOne, nameTwo, onItemClick)
            ).show() as CommonSelectDialog
        }
    }

    init {
        this.mContext = mContext
    }
}
