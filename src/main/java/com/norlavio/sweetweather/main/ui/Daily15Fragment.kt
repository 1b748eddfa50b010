/*
 * Shows a 15-day forecast page. It has a header for the selected day, a list backed by Daily15VM
 * and a native express ad container. Each time the page becomes visible it pulls the city and
 * all-day data through FunctionManager. A SwitchDataBus event on RxBus changes the selected day,
 * redraws the list and scrolls toward that day. lastPosition keeps the index last scrolled to, and
 * lastHiddenTime decides whether coming back reloads the ad. The loaded ad is held in expressAd
 * until a newer one replaces it or the fragment is destroyed.
 */
package com.norlavio.sweetweather.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.norlavio.mob.shell.business.express.ExpressRequestParams
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.mob.shell.business.express.INativeExpressListener
import com.norlavio.mob.shell.business.express.NativeExpressAd
import com.norlavio.sweetweather.common.network.ServerTimeHelper
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.bean.bus.CurrentDataBus
import com.norlavio.sweetweather.main.bean.bus.SwitchDataBus
import com.norlavio.sweetweather.main.databinding.MainDaily15ActivityBinding
import com.norlavio.sweetweather.main.viewmodel.Daily15VM
import com.brimeto.base.base.BaseFragment
import com.brimeto.base.function.FunctionManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.Utils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class Daily15Fragment : BaseFragment<MainDaily15ActivityBinding, Daily15VM>() {
    /**
     * Index in allDayData of the day last scrolled to; changePosition compares against it to pick
     * the scroll direction and to skip repeat scrolls.
     */
    private var lastPosition = 0
    private var expressAd: INativeExpressAdData? = null
    /**
     * ServerTimeHelper timestamp taken whenever the page is hidden; onUserVisible measures against
     * it before requesting another ad.
     */
    private var lastHiddenTime: Long = 0
    /**
     * Compared in getCurrentCityData to notice a city switch; it starts at 0, so the first city
     * counts as a change unless its code is also 0.
     */
    private var cityCode: Long = 0
    private var cityName: String? = null
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.main_daily_15_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setHeightAndPadding(context, binding.titleBar)
    }

    override fun getPageId(): String {
        return "411"
    }

    override fun getPageName(): String {
        return "15forecastPage_Show"
    }

    override fun getPageValue(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Empty string until getCurrentCityData has supplied a city name.
        map["city"] = cityName ?: ""
        return map
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.lvCurrentDay.observe(this, object : Observer<DailyBean?> {
            override fun onChanged(t: DailyBean?) {
                // A null value is set on city change, so the header keeps its old content until a
                // new day arrives rather than being blanked.
                if (t == null) {
                    return
                }
                val skyConEnum = SkyConEnum.mapOf(t.skycon)
                binding.secondImage.setImageResource(skyConEnum.icon)
                binding.tvSky.text = skyConEnum.desc
                // A missing min or max temperature is shown as "0".
                binding.tvTemperatureZone.text = resources.getString(
                    R.string.main_temperature_zone_format2,
                    t.temperature?.min?.toString() ?: "0",
                    t.temperature?.max?.toString() ?: "0"
                )
                binding.tvDressing.text = t.comfortesc
                binding.tvUv.text = t.ultravioletDesc
                binding.tvWind.text = String.format(
                    "%s级%s",
                    t.wind?.speed ?: "",
                    t.wind?.direction ?: ""
                )
                binding.tvSunrise.text = String.format(
                    "%s-%s",
                    t.sunrise ?: "",
                    t.sunset ?: ""
                )
            }
        })
        //订阅消息
        val subscription: Disposable =
            RxBus.getDefault().toObservable(SwitchDataBus::class.java)
                .subscribe(object : Consumer<SwitchDataBus> {
                    override fun accept(bus: SwitchDataBus) {
                        // The update runs on the main handler 200 ms after the event. It sets the
                        // selected day, redraws the list so its selection display follows, then
                        // scrolls.
                        Utils.getHandler().postDelayed(object : Runnable {
                            override fun run() {
                                viewModel.lvCurrentDay.value = bus.currentData
                                viewModel.getDailyAdapter().notifyDataSetChanged()
                                changePosition()
                            }
                        }, 200)
                    }
                })
        // The subscription is handed to the view model, which holds it with its other bus
        // subscriptions.
        viewModel.addRxBus(subscription)
    }

    private fun changePosition() {
        viewModel.lvCurrentDay.value?:return
        // indexOf gives -1 when the day is not in the list; 0 is used only when the list itself is
        // null.
        val currentIndex = viewModel.allDayData?.indexOf(viewModel.lvCurrentDay.value)?:0
        if (currentIndex == lastPosition) {
            return
        }
        // Scrolls two items past the target in the direction of travel so it lands with neighbours
        // in view. Moving from 3 to 7 with 15 days scrolls to 9, and moving from 3 to 1 scrolls to
        // max(-1, 0) = 0.
        val index: Int = if (currentIndex > lastPosition) {
            Math.min(currentIndex + 2, viewModel.allDayData?.size?:0)
        } else {
            Math.max(currentIndex - 2, 0)
        }
        binding.recycleView.smoothScrollToPosition(index)
        lastPosition = currentIndex
    }

    override fun onDestroy() {
        if (expressAd != null) {
            expressAd!!.destroy()
        }
        super.onDestroy()
    }

    /**
     * The first hide also records the time, so the first return is gated like later ones.
     */
    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        lastHiddenTime = ServerTimeHelper.getTimestamp()
    }

    /**
     * On the first showing, data and ad load without a time check.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        getCurrentCityData()
        requestAd()
    }

    override fun onUserInvisible() {
        lastHiddenTime = ServerTimeHelper.getTimestamp()
        super.onUserInvisible()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        getCurrentCityData()
        // For example, if the page was hidden at 10000 and shown at 12500, the gap is 2500, so the
        // current ad stays; at 13500 a new ad is requested.
        if (ServerTimeHelper.getTimestamp() - lastHiddenTime > 3000) {
            requestAd()
        }
    }

    private fun getCurrentCityData() {
        // Data comes from the function registered in FunctionManager under FUNC_GET_CURRENT_DATA;
        // nothing happens if it returns null.
        val bus = FunctionManager.getInstance().invokeFunc(
            FUNC_GET_CURRENT_DATA,
            CurrentDataBus::class.java
        )
        if (bus != null) {
            if (cityCode != bus.cityCode) {
                // Clears the selected day on a city change, so changePosition does not look up a
                // day from the previous city in the new list.
                viewModel.lvCurrentDay.value = null
                cityCode = bus.cityCode
            }
            cityName = bus.cityName
            binding.titleBar.setTitle(bus.cityName)
            val allData = bus.allData
            if (allData != null) {
                // Replaces the list data, then realigns the scroll with the selected day.
                viewModel.setDaily(allData)
                changePosition()
            }
        }
    }
    /**
     * 请求广告
     */
    private fun requestAd() {
        // Window width is converted with px2Dp, less 20 on each side; a window 360 wide after
        // conversion gives the ad 320.
        val viewAcceptedWidth = AppUtils.px2Dp(
            Utils.getContext(), DensityUtils.getWindowSize()[0]
        ) - 20f * 2
        val requestParams: ExpressRequestParams = ExpressRequestParams.Builder()
            .setAdSenseId("10007")
            .setAdToutiaoCodeId("945813545")
            .setExpressViewAcceptedWidth(viewAcceptedWidth)
            .build()
        NativeExpressAd(activity).loadNativeExpressAd(
            requestParams,
            object : INativeExpressListener<INativeExpressAdData> {
                override fun onExpressAdLoaded(expressAdData: INativeExpressAdData) {
                    if (binding.flAdContainer.visibility != View.VISIBLE) {
                        binding.flAdContainer.visibility = View.VISIBLE
                    }
                    // Earlier views are removed, so the container holds only one ad view.
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.addView(expressAdData.adView)
                    // The ad shown before is released as the new one replaces it.
                    expressAd?.destroy()
                    expressAd = expressAdData
                }

                override fun onExpressAdFailed(errMsg: String?) {
                    binding.flAdContainer.removeAllViews()
                    // GONE rather than INVISIBLE, so a failed ad leaves no empty space.
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onExpressAdShow() {
                }

                override fun onExpressAdClick() {
                }

                override fun onExpressAdClose() {
                    // A closed ad is cleared and hidden the same way as a failed one.
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.GONE
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Key under which the current-city data function is looked up in FunctionManager.
         */
        const val FUNC_GET_CURRENT_DATA = "getCurrentData"
    }
}
