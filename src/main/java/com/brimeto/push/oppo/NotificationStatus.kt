/*
 * Integer codes for notification status: 0 open, 1 closed.
 */
package com.brimeto.push.oppo

object NotificationStatus {
    const val STATUS_OPEN = 0 // 打开
    const val STATUS_CLOSE = 1 // 关闭
}
