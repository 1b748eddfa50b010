/*
 * Integer codes for push status: 0 started, 1 paused, 2 stopped.
 */
package com.brimeto.push.oppo

object PushStatus {
    const val PUSH_STATUS_START = 0
    const val PUSH_STATUS_PAUSE = 1
    const val PUSH_STATUS_STOP = 2
}
