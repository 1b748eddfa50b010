package com.calsario

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import com.calsario.jiashu.UBTAgent
import com.calsario.jiashu.UBTConfigure
import com.calsario.jiashu.UBTParams
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.ConcurrentHashMap

/**
 * Statistics: sessions, pages and custom events go to the analytics SDK (Umeng); pages with an id
 * are also reported through UBT, with how long the page was shown.
 */
object StatisticsUtils {
    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val UBT_CMD = "event"

    /** Page name -> time the page started, SystemClock.elapsedRealtime(). */
    private val pageStartTimes = ConcurrentHashMap<String, Long>()

    /**
     * Main process, ahead phase: analytics pre-init (nothing is collected before init) and the UBT
     * configuration, without which UBT drops every event.
     */
    @JvmStatic
    fun preInit(app: Application, channel: String) {
        UMConfigure.preInit(app, UMENG_APP_KEY, channel)
        val debug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        UBTParams.setConfigure(UBTConfigure(app.packageName, UBT_CMD, channel, debug))
    }

    /**
     * Background phase: builds the UBT common block (device, screen, network, channel).
     */
    @JvmStatic
    fun initConfig(app: Application, channel: String) {
        UBTParams.generateCommonParams(app)
    }

    @JvmStatic
    fun onResume(ctx: Context) {
        MobclickAgent.onResume(ctx)
    }

    @JvmStatic
    fun onPause(ctx: Context) {
        MobclickAgent.onPause(ctx)
    }

    @JvmStatic
    fun onPageStart(ctx: Context?, page: IPageView) {
        val name = page.pageName ?: return
        pageStartTimes[name] = SystemClock.elapsedRealtime()
        MobclickAgent.onPageStart(name)
    }

    @JvmStatic
    fun onPageEnd(ctx: Context?, page: IPageView) {
        val name = page.pageName ?: return
        MobclickAgent.onPageEnd(name)
        val start = pageStartTimes.remove(name)
        val pageId = page.pageId ?: return
        val values = HashMap<String, Any?>()
        page.pageValue?.let { values.putAll(it) }
        if (start != null) {
            values["duration"] = SystemClock.elapsedRealtime() - start
        }
        UBTAgent.onEventPost(pageId, values)
    }

    @JvmStatic
    @JvmOverloads
    fun onClickEvent(ctx: Context?, eventId: String, params: Map<String, Any>? = null) {
        if (ctx == null) {
            return
        }
        if (params == null) {
            MobclickAgent.onEvent(ctx, eventId)
        } else {
            MobclickAgent.onEventObject(ctx, eventId, params)
        }
    }

    @JvmStatic
    fun onEventPost(ctx: Context?, eventId: String, label: String?, params: Map<String, Any>?) {
        if (ctx == null) {
            return
        }
        when {
            params != null -> MobclickAgent.onEventObject(ctx, eventId, params)
            label != null -> MobclickAgent.onEvent(ctx, eventId, label)
            else -> MobclickAgent.onEvent(ctx, eventId)
        }
    }
}
