/*
 * Serializable-style holder carrying a goods name as a BaseBean.
 */
package com.norlavio.sweetweather.common.goods

import com.brimeto.base.bean.BaseBean

data class GoodsBean(var name:String):BaseBean {

}
