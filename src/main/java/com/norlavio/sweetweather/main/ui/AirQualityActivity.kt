/*
 * Shows one city's air quality screen. launch packs the city name and daily list into an Intent,
 * and initData reads them back to set the title, hand the list to AirQualityVM and colour the
 * gauge. initViewObservable then redraws the gauge, index text, level label and tip each time
 * lvCurrentDay changes. requestAd fills flAdContainer with a native express ad and keeps it in
 * expressAdData so onDestroy can release it. getPageName and getPageValue supply a fixed page name
 * and the current day's level description.
 */
package com.norlavio.sweetweather.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.norlavio.mob.shell.business.express.ExpressRequestParams
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.mob.shell.business.express.INativeExpressListener
import com.norlavio.mob.shell.business.express.NativeExpressAd
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main._enum.AirQualityEnum
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.databinding.MainAirQualityActivityBinding
import com.norlavio.sweetweather.main.viewmodel.AirQualityVM
import com.brimeto.base.base.BaseActivity
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.Utils

class AirQualityActivity : BaseActivity<MainAirQualityActivityBinding, AirQualityVM>() {
    companion object {
        /**
         * @param cityName    城市名字
         * @param allDaily    城市逐日的数据
         */
        fun launch(cityName: String, allDaily: List<DailyBean>) {
            // The Intent is built from whatever activity AppManager reports as current; if there
            // is none, nothing is launched. The extra keys "bundleName" and "bundleData" must
            // match those read in initData.
            AppManager.getAppManager().currentActivity?.let {
                val intent = Intent(it, AirQualityActivity::class.java)
                intent.putExtra("bundleName", cityName)
                // The list is copied into an ArrayList because putParcelableArrayListExtra needs
                // one, which also means DailyBean must be Parcelable.
                intent.putParcelableArrayListExtra("bundleData", arrayListOf(*allDaily.toTypedArray()))
                it.startActivity(intent)
            }
        }
    }



    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_air_quality_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()

        requestAd()
        binding.titleBar.setTitle(intent.getStringExtra("bundleName"))
        // If the extra is missing, null reaches setDaily.
        viewModel.setDaily(intent.getParcelableArrayListExtra("bundleData"))
        // Colours pair with stops by index, 0.15 apart, so excellent begins at 0, good at 0.15 and
        // burst pollution at 0.75 of the gauge.
        binding.cp.setGradientColors(
                intArrayOf(
                        ContextCompat.getColor(this, R.color.main_air_excellent),
                        ContextCompat.getColor(this, R.color.main_air_good),
                        ContextCompat.getColor(this, R.color.main_air_light_pollution),
                        ContextCompat.getColor(this, R.color.main_air_moderate_pollution),
                        ContextCompat.getColor(this, R.color.main_air_terrible_pollution),
                        ContextCompat.getColor(this, R.color.main_air_burst_pollution)),
                floatArrayOf(0f, 0.15f, 0.3f, 0.45f, 0.6f, 0.75f))

    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Bound to this activity's lifecycle, so the UI updates only while the screen is active.
        viewModel.lvCurrentDay.observe(this, Observer {
            binding.apply {
                // The gauge takes aqi as a float, while the text shows the raw aqi value.
                cp.setValue(it.aqi.toFloat())
                tvAirQuality.text = String.format("空气质量 %s", it.aqi)

                // Label text and colour come from airQuality, a field separate from aqi.
                val level = AirQualityEnum.mapOf(it.airQuality)
                tvAirLevelStatus.text = level.desc
                tvAirLevelStatus.setTextColor(level.color)
                tvAirLevelTip.text = it.airTips
            }
        })
    }

    private fun requestAd() {
        // Index 0 is the window width in pixels, converted to dp before subtracting 40; at 1080 px
        // and density 3 that is 360 dp, giving an ad width of 320.
        val windowSize = DensityUtils.getWindowSize()
        // 广告宽度：屏幕宽度（dp）减去 40
        val expressWidth =
            AppUtils.px2Dp(Utils.getContext(), windowSize[0]).toFloat() - 40

        val params = ExpressRequestParams.Builder()
            .setAdSenseId("10008")
            .setAdToutiaoCodeId("945815217")
            .setExpressViewAcceptedWidth(expressWidth)
            .build()
        NativeExpressAd(this).loadNativeExpressAd(params, object : INativeExpressListener<INativeExpressAdData> {
            override fun onExpressAdLoaded(iNativeExpressAdData: INativeExpressAdData) {
                // Each load clears the container first, so only the newest ad view is shown and
                // only it is kept for destroy.
                if (binding.flAdContainer.visibility != View.VISIBLE) {
                    binding.flAdContainer.visibility = View.VISIBLE
                }
                binding.flAdContainer.removeAllViews()
                binding.flAdContainer.addView(iNativeExpressAdData.adView)
                expressAdData = iNativeExpressAdData
            }

            override fun onExpressAdClick() {

            }

            // Closing and failing both empty the container and collapse it with GONE so it takes
            // no space.
            override fun onExpressAdClose() {
                binding.flAdContainer.removeAllViews()
                binding.flAdContainer.visibility = View.GONE
            }

            override fun onExpressAdShow() {

            }

            override fun onExpressAdFailed(msg: String?) {
                binding.flAdContainer.removeAllViews()
                binding.flAdContainer.visibility = View.GONE
            }

        })
    }

    /**
     * Null until an ad loads; afterwards it holds the most recent one.
     */
    private var expressAdData: INativeExpressAdData? = null

    override fun onDestroy() {
        // Released before super.onDestroy; the ?. call does nothing if no ad ever loaded.
        expressAdData?.destroy()
        super.onDestroy()
    }

    override fun getPageId(): String? {
        return super.getPageId()
    }

    override fun getPageName(): String {
        return "AirqualityPage_Show"
    }

    override fun getPageValue(): HashMap<String, Any> {
        val pageValue = HashMap<String, Any>()
        // Uses level 0 when no current day has been posted yet, so the map always holds this key.
        pageValue["qirLevel"] = AirQualityEnum.mapOf(
            viewModel.lvCurrentDay.value?.airQuality ?: 0
        ).desc
        return pageValue
    }


}
