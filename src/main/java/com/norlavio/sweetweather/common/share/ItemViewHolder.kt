/*
 * Holds one share option's row, showing its icon as the image background and its name as text.
 */
package com.norlavio.sweetweather.common.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norlavio.sweetweather.common.R

class ItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val iconView: ImageView
    private val nameView: TextView

    fun onBindViewHolder(shareType: IShareType) {
        iconView.setBackgroundResource(shareType.getIconResId())
        nameView.text = shareType.getName()
    }

    /**
     * Looks up both views once; the !! throws if the row layout lacks iv_image or tv_name.
     */
    init {
        iconView = itemView.findViewById<ImageView>(R.id.iv_image)!!
        nameView = itemView.findViewById<TextView>(R.id.tv_name)!!
    }
}
