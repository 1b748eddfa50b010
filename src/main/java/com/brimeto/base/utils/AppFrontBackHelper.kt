/*
 * register adds lifecycle callbacks that count started activities. They call listener.onFront when
 * the count goes from 0 to 1 and onBack when it drops back to 0. Each register call has its own
 * counter and callbacks, so registering twice reports each change twice.
 */
package com.brimeto.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the number of started activities: 0 -> 1 means the app came to the front, 1 -> 0 that
 * it went to the background.
 */
object AppFrontBackHelper {

    fun register(app: Application, listener: OnAppStatusChangeListener) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Kept per registration and changed only in the started and stopped callbacks, which
            // the framework calls on the main thread.
            private var startedCount = 0

            override fun onActivityStarted(activity: Activity) {
                if (++startedCount == 1) {
                    listener.onFront()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedCount == 0) {
                    listener.onBack()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
