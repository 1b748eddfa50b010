/*
 * Shows one city's weather and reports the page's state to the parent fragment manager. launch
 * packs the city code, coordinate and name into arguments; initData hands them to the view model
 * and requests the weather. The view model's live data then drives showWeather, the city name and
 * the end of the refresh. Scrolling updates scrollProgress and titleShowsName, and each visit to
 * the page resends both through syncHeader, so the home header follows whichever page is shown.
 * Every report goes through sendResult under one result key, with a commandType int.
 */
package com.norlavio.sweetweather.main.ui.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.brimeto.base.base.BaseFragment
import com.brimeto.base.ui.widget.ViewStatusLayout
import com.brimeto.base.widget.refresh.WeatherRefreshHeader
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main._enum.AirQualityEnum
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.bean.WeatherDetailResponse
import com.norlavio.sweetweather.main.databinding.MainCityWeatherFragmentBinding
import com.norlavio.sweetweather.main.databinding.MainInWeatherSimplePanelBinding
import com.norlavio.sweetweather.main.viewmodel.CityWeatherVM
import com.norlavio.sweetweather.main.widget.weatherview.WeatherModel

/**
 * One page of the home pager: a city's weather now, today and tomorrow, the next 24 hours and the
 * 15-day trend, with pull to refresh. It tells the home page (fragment result "1000") when its
 * weather changes (commandType 1), when the title should switch (2) and how far it has scrolled (3).
 */
class CityWeatherFragment : BaseFragment<MainCityWeatherFragmentBinding, CityWeatherVM>() {

    companion object {
        private const val KEY_CITY_CODE = "cityCode"
        private const val KEY_COORDINATE = "coordinate"
        private const val KEY_CITY_NAME = "cityName"

        /**
         * All three commands share this key, so the listener tells them apart only by the
         * commandType int.
         */
        const val RESULT_KEY = "1000"
        const val COMMAND_WEATHER = 1
        const val COMMAND_TITLE = 2
        const val COMMAND_SCROLL = 3

        /**
         * The arguments set here are read back by cityCode and initData.
         */
        fun launch(cityCode: Long, coordinate: String, cityName: String): CityWeatherFragment {
            val fragment = CityWeatherFragment()
            val args = Bundle()
            args.putLong(KEY_CITY_CODE, cityCode)
            args.putString(KEY_COORDINATE, coordinate)
            args.putString(KEY_CITY_NAME, cityName)
            fragment.arguments = args
            return fragment
        }
    }

    /** The weather shown, null until the first one arrives. */
    var weather: WeatherDetailResponse? = null

    /** For the located city (code 0) it is filled once the location is known. */
    var cityName: String? = null

    /**
     * Bundle.getLong gives 0 for a missing key, and missing arguments also give 0L, the located
     * city's code.
     */
    val cityCode: Long
        get() = arguments?.getLong(KEY_CITY_CODE) ?: 0L

    /** Whether the home title shows the city name (true) or the sky icon and temperature. */
    private var titleShowsName = true

    /**
     * The fraction, from 0 to 1, of the way scrolled toward the footer; it is kept so syncHeader
     * can resend it when the page is shown again.
     */
    private var scrollProgress = 0f

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.main_city_weather_fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun isPageStatEnabled(): Boolean {
        return false
    }

    /**
     * Retry on the no-network view asks for this city's weather again.
     */
    override fun createViewStatusBuilder(): ViewStatusLayout.Builder? {
        return super.createViewStatusBuilder()
            .setNoNetworkBtnTip("刷新试试")
            .setRetryClickListener {
                viewModel.requestWeather()
            }
    }

    override fun initData() {
        super.initData()
        cityName = arguments?.getString(KEY_CITY_NAME)
        binding.refreshLayout.setRefreshHeader(WeatherRefreshHeader(requireContext()))
        binding.refreshLayout.setEnableLoadMore(false)
        // Only the new scrollY is used; the listener fires on every scroll step.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onPageScroll(scrollY)
        })
        // A missing coordinate or name is passed on as an empty string.
        viewModel.setCity(cityCode, arguments?.getString(KEY_COORDINATE) ?: "", cityName ?: "")
        viewModel.requestWeather()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed and
        // never touch a dead binding.
        viewModel.lvWeather.observe(viewLifecycleOwner, Observer { showWeather(it) })
        viewModel.lvCityName.observe(viewLifecycleOwner, Observer {
            cityName = it
            // A new name is reported with the weather command, so the home page can pick it up.
            sendResult(COMMAND_WEATHER)
        })
        viewModel.lvRefreshFinish.observe(viewLifecycleOwner, Observer { binding.refreshLayout.finishRefresh() })
    }

    /**
     * Both the first visit and each later one resync the header.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        syncHeader()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        syncHeader()
    }

    /**
     * The page just shown sets the home title and background to its own scroll state.
     */
    private fun syncHeader() {
        // The title command carries titleShowsName under the "withAnim" key. The scroll command
        // asks for an animated move to the stored progress.
        sendResult(COMMAND_TITLE) { putBoolean("withAnim", titleShowsName) }
        sendResult(COMMAND_SCROLL) {
            putFloat("targetValue", scrollProgress)
            putBoolean("withAnim", true)
        }
    }

    private fun onPageScroll(scrollY: Int) {
        // For example, with a footer top of 800, scrollY 400 gives 0.5, and scrollY 1200 gives
        // 1.5, capped to 1. Math.max(1, …) keeps the divisor positive while the footer top is
        // still 0.
        scrollProgress = Math.min(1f, scrollY.toFloat() / Math.max(1, binding.footerLayout.top))
        // Sent on every scroll step without animation, so the home header tracks the scroll
        // position directly.
        sendResult(COMMAND_SCROLL) {
            putFloat("targetValue", scrollProgress)
            putBoolean("withAnim", false)
        }
        // Once the big temperature has scrolled away, the title shows the sky icon and temperature.
        val showName = scrollY < binding.highTempText.bottom
        // The title command is sent only when the state flips, not on every scroll step.
        if (showName != titleShowsName) {
            titleShowsName = showName
            sendResult(COMMAND_TITLE) { putBoolean("withAnim", showName) }
        }
    }

    private fun sendResult(commandType: Int, extras: Bundle.() -> Unit = {}) {
        // Scroll and live-data callbacks may arrive while the fragment is not attached, and
        // parentFragmentManager would throw then.
        if (!isAdded) {
            return
        }
        val result = Bundle()
        result.putInt("commandType", commandType)
        result.extras()
        // With no listener set, FragmentManager keeps this result until one is set, and a later
        // result under the same key replaces it.
        parentFragmentManager.setFragmentResult(RESULT_KEY, result)
    }

    private fun showWeather(detail: WeatherDetailResponse) {
        weather = detail
        // A missing realtime block or skycon falls back to code 0 for SkyConEnum.mapOf.
        binding.statusImage.setImageResource(SkyConEnum.mapOf(detail.realtime?.skycon ?: 0).icon)
        // getOrNull means an empty or null daily list leaves today null, and the fields below then
        // show "--", 0 or empty text.
        val today = detail.daily?.getOrNull(0)
        binding.tempText.text = rangeText(today)
        val air = AirQualityEnum.mapOf(today?.airQuality ?: 0)
        binding.primaryTag.text = getString(R.string.home_air_quality, air.desc)
        binding.aqiTag.text = (today?.aqi ?: 0).toString()
        binding.aqiTag.setTextColor(air.color)
        binding.textSwitcher.setCurrentText(today?.comfortesc ?: "")
        fillPanel(binding.firstSimplePanel, R.string.home_today, today)
        // Tomorrow is index 1; with fewer than two days, its panel shows the null fallbacks.
        fillPanel(binding.secondSimplePanel, R.string.home_tomorrow, detail.daily?.getOrNull(1))
        binding.hourlyForecastView.setData(detail.hourly?.items)
        // A null daily list is passed on as null rather than as an empty list.
        binding.weatherView.setList(detail.daily?.map { toWeatherModel(it) })
        // Reported after the views are filled and weather is set, so the home page reading it gets
        // the new value.
        sendResult(COMMAND_WEATHER)
    }

    private fun fillPanel(panel: MainInWeatherSimplePanelBinding, label: Int, day: DailyBean?) {
        panel.tvDayLabel.setText(label)
        val sky = SkyConEnum.mapOf(day?.skycon ?: 0)
        panel.ivSkyIcon.setImageResource(sky.icon)
        panel.tvSkyDesc.text = sky.desc
        panel.tvTempRange.text = rangeText(day)
        val air = AirQualityEnum.mapOf(day?.airQuality ?: 0)
        panel.tvAirQuality.text = air.desc
        panel.tvAirQuality.setTextColor(air.color)
    }

    /**
     * The format arguments are min then max; a missing day or temperature shows "--" in its place.
     */
    private fun rangeText(day: DailyBean?): String {
        return getString(
            R.string.main_temperature_zone_format2,
            day?.temperature?.min?.toString() ?: "--",
            day?.temperature?.max?.toString() ?: "--"
        )
    }

    private fun toWeatherModel(day: DailyBean): WeatherModel {
        val model = WeatherModel()
        // A missing temperature gives 0 for both the day and night values.
        model.tempDay = day.temperature?.max ?: 0
        model.tempNight = day.temperature?.min ?: 0
        model.wind = day.wind
        model.week = day.week
        // "2024-05-01" is shown as "05/01".
        model.date = day.date?.takeLast(5)?.replace('-', '/')
        model.airQuality = AirQualityEnum.mapOf(day.airQuality)
        model.daySkyCon = SkyConEnum.mapOf(day.skycon)
        model.nightSkyCon = SkyConEnum.mapOf(day.nightSkycon)
        return model
    }
}
