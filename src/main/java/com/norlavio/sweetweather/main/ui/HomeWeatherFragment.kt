/*
 * Hosts a ViewPager of per-city weather pages built by HomeCityAdapter, plus a shared header, page
 * indicator and blurred background that follow the selected page. On first visibility it fills the
 * adapter from locally stored cities, or from a single located-city page, and wires page and
 * fragment-result listeners. After that, RxBus events add, remove, reorder or select pages.
 * currentPosition is the shared state: page selection writes it, and the background, header and
 * current-data provider read the cached child fragment at that index. Background changes load the
 * hidden BlurredView of the ViewSwitcher and then call showNext, which cross-fades to it.
 */
package com.norlavio.sweetweather.main.ui

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.adapter.HomeCityAdapter
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.bean.bus.ChangeCityViewBus
import com.norlavio.sweetweather.main.bean.bus.ChangeItemPos
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.bean.bus.CurrentDataBus
import com.norlavio.sweetweather.main.bean.bus.ModifyLocalCityBus
import com.norlavio.sweetweather.main.databinding.MainHomeWeatherFragmentBinding
import com.norlavio.sweetweather.main.db.LocalCityEntity
import com.norlavio.sweetweather.main.ui.city.AddCityActivity
import com.norlavio.sweetweather.main.ui.city.CityWeatherFragment
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper
import com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM
import com.brimeto.base.base.BaseFragment
import com.brimeto.base.bean.ArticleListBean
import com.brimeto.base.function.FunctionManager
import com.brimeto.base.function.FunctionWithResultOnly
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.helper.AmapLocationHelper
import com.brimeto.blur.BlurredView
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import kotlin.math.abs
import kotlin.math.min
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class HomeWeatherFragment : BaseFragment<MainHomeWeatherFragmentBinding, HomeWeatherVM>() {

    /**
     * Null until initCityView or the first ChangeCityViewBus event runs. That handler creates the
     * adapter itself when it is still absent; the other handlers use safe calls and do nothing
     * without it.
     */
    private var cityAdapter: HomeCityAdapter? = null

    /**
     * Zero means not yet measured. cityNameScroll fills it once from the header's left and right
     * edges and then reuses it.
     */
    private var headerCenterX: Int = 0

    /**
     * Index of the selected page, written only in onPageSelected and read through
     * getCurrentFragment.
     */
    private var currentPosition: Int = 0

    /**
     * Starts as null, so the first changeBgAnim call always swaps the background. Later calls
     * compare only the bg resource.
     */
    private var currentSkyCon: SkyConEnum? = null

    /**
     * Null until lvArticleList delivers a list. While it stays null, each visibility callback
     * requests the list again.
     */
    private var articleList: List<ArticleListBean>? = null

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.main_home_weather_fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Each RxBus subscription below is passed to viewModel.addRxBus instead of being kept in this
     * fragment.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.lvArticleList.observe(this, Observer {
            articleList = it
        })

        // 收到数据更新事件
        val rxBusChangeCityBus = RxBus.getDefault().toObservable(ChangeCityViewBus::class.java).subscribe {

            // cityAdapter 尚未创建时先创建并设置给 ViewPager
            if (cityAdapter == null) {
                cityAdapter = HomeCityAdapter(
                    childFragmentManager
                )
                binding.vp.adapter = cityAdapter
            }

            // A negative pos means the city code was not found in the adapter.
            val pos = cityAdapter!!.getPositionByCityCode(it.adCode)

            // Code 0 marks the located city. If it is missing, it is inserted at the front with an
            // indicator count one higher. With 2 pages, for example, the indicator shows 3 and the
            // new page becomes index 0.
            if (it.adCode == 0L && pos < 0) {
                binding.indicatorView.setIndicatorCount(cityAdapter!!.count + 1)

                cityAdapter?.let { adapter ->
                    val bean = HomeCityAdapter.Companion.SessionData()
                    bean.cityCode = it.adCode
                    bean.coordinate = it.coordinate?:""
                    adapter.addData(0, bean)
                }
                binding.vp.currentItem = 0
            }

            // pos was looked up before the insertion above, so a freshly inserted located page
            // never reaches the jump below.
            if (!it.needChange) {
                return@subscribe
            }

            if (pos >= 0) {
                binding.vp.currentItem = pos
            }
        }

        viewModel.addRxBus(rxBusChangeCityBus)

        // 城市管理操作
        val rxBusModifyCityBus = RxBus.getDefault().toObservable(ModifyLocalCityBus::class.java).subscribe {
            // Adding appends the page and selects the last one, so 3 pages become 4 with
            // currentItem 3. Removing selects the page before the removed index, clamped at 0.
            // Removing index 2 selects 1, and removing index 0 stays on 0.
            if (it.isAdd) {
                binding.indicatorView.setIndicatorCount((cityAdapter?.count ?: 0) + 1)
                cityAdapter?.let { adapter ->
                    val bean = HomeCityAdapter.Companion.SessionData()
                    bean.cityCode = it.cityBean.adCode
                    bean.coordinate = it.cityBean.coordinate ?: ""
                    bean.cityName = it.cityBean.name ?: ""
                    adapter.addData(bean)
                }
                binding.vp.currentItem = (cityAdapter?.count ?: 1) - 1
            } else {
                val pos = removeFragment(it.cityBean)
                binding.indicatorView.setIndicatorCount(cityAdapter?.count ?: 1)
                binding.vp.currentItem = Math.max(0, pos - 1)
            }

            // The header is refreshed directly, because the selected index may not change and then
            // no page-selected callback runs.
            changeTopTitle()
        }

        viewModel.addRxBus(rxBusModifyCityBus)

        // 修改城市顺序
        val rxBusChangePos = RxBus.getDefault().toObservable(ChangeItemPos::class.java).subscribe {
            cityAdapter?.moveData(it.fromPos, it.toPos)
            // If the moved page lands on the index already shown, setting currentItem would change
            // nothing. The background and header are then refreshed by hand.
            if (currentPosition != it.toPos) {
                binding.vp.currentItem = it.toPos
            } else {
                changeBgAnim()
                changeTopTitle()
            }
        }

        viewModel.addRxBus(rxBusChangePos)

    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // The adapter is built before initBgAnim, and the page listener is added after both.
        StatusBarUtil.setHeightAndPadding(context, binding.clHeader)

        initCityView()

        initBgAnim()

        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                cityNameScroll(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // The body runs only for a non-negative position when the adapter has pages. It
                // updates the indicator, background and header, then reports the switch event.
                if (position >= 0 && (cityAdapter?.count ?: 0) != 0) {
                    // 切换城市了，背景需要变换，头部也要变换
                    if (position <= (cityAdapter?.count ?: 0)) {
                        currentPosition = position
                        binding.indicatorView.setIndex(currentPosition)

                        changeBgAnim()
                        changeTopTitle()
                    }

                    // 切换城市埋点
                    StatisticsUtils.onClickEvent(
                        Utils.getContext(),
                        "Mainpage_SwitchCity_Click"
                    )

                    UBTAgent.onEventPost("413", pageId)
                }
            }
        })

        // The article list is requested only when none is cached yet; onUserVisible repeats this
        // check.
        if (articleList == null) {
            viewModel.requestArticleList()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        if (articleList == null) {
            viewModel.requestArticleList()
        }
    }

    override fun isPageStatEnabled(): Boolean {
        return false
    }

    override fun isViewStatusEnabled(): Boolean {
        return false
    }

    override fun getPageId(): String {
        return "406"
    }

    /**
     * Returns the adapter's result for the removed city code, or -1 when there is no adapter.
     */
    private fun removeFragment(bean: SearchCityBean): Int {
        return cityAdapter?.remove(bean.adCode) ?: -1
    }

    /**
     * 初始化背景切换
     * */
    private fun initBgAnim() {

        // The ViewSwitcher calls this factory for its children. Each child is a full-size
        // BlurredView with blurring enabled.
        val factory = object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val blurredView = BlurredView(context!!)
                blurredView.enableBlurredView()
                blurredView.gravity = Gravity.CENTER
                val layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT
                )
                blurredView.layoutParams = layoutParams
                return blurredView
            }
        }

        binding.vsBg.setFactory(factory)

        binding.vsBg.inAnimation = AnimationUtils.loadAnimation(
            context!!,
            R.anim.view_in_alpha_0_1
        )
        binding.vsBg.outAnimation = AnimationUtils.loadAnimation(
            context!!,
            R.anim.view_out_alpha_1_0
        )

        // The view shown first gets a placeholder image until changeBgAnim picks one from the
        // weather.
        val currentBlurView = binding.vsBg.currentView as BlurredView

        currentBlurView.blurredImg =
            ResourceUtils.getDrawable(R.mipmap.main_city_bg_placeholder)

    }

    /**
     * Skycon 1 is used when the current page, its weather or its realtime data is missing. The
     * swap is skipped when the new bg resource matches the last one, so moving between two cities
     * with the same sky does not fade.
     */
    fun changeBgAnim() {
        val skycon =
            cityAdapter?.getCachedFragmentByPosition(currentPosition)?.weather?.realtime?.skycon ?: 1

        val skyConEnum = SkyConEnum.mapOf(skycon)

        if (skyConEnum.bg == currentSkyCon?.bg) {
            return
        }

        // 设置背景
        val img = ResourceUtils.getDrawable(skyConEnum.bg)
        setBlurView(img)
        currentSkyCon = skyConEnum
    }

    /**
     * 初始化UI显示
     * */
    private fun initCityView() {
        cityAdapter =
            HomeCityAdapter(
                childFragmentManager
            )

        // The current-data provider and the result listener are registered before the pages are
        // created.
        processFragmentCallback()
        processCityWeather(viewModel.loadLocalCityList())

    }

    /**
     * 处理接收到的本地和默认定位城市的数据
     * */
    private fun processCityWeather(cityList: List<LocalCityEntity>?) {

        // 默认定位城市和本地城市
        val cityPages: MutableList<HomeCityAdapter.Companion.SessionData> = mutableListOf()

        // 本地城市数据为空，就去拿默认定位城市数据
        if (cityList.isNullOrEmpty()) {
            // The host activity must be MainActivity. With no stored cities, one code-0 page is
            // created only when location is open. Otherwise AddCityActivity is opened and the
            // adapter receives an empty list.
            val mainActivity = activity as MainActivity
            if (mainActivity.canShowGpsDialog || AmapLocationHelper.instance.checkPermission()) {
                // 有定位权限或弹框可显示，且定位已开启，就给个默认定位
                if (AmapLocationHelper.instance.isOpen()) {
                    val bean = HomeCityAdapter.Companion.SessionData()
                    bean.cityCode = 0L
                    cityPages.add(bean)
                } else {
                    ToastUtils.showLong(R.string.main_gps_not_open)
                    startActivity(AddCityActivity::class.java)
                }
            } else {
                startActivity(AddCityActivity::class.java)
            }

        } else {
            // 查找是否有自动定位，通知列表中设置的城市

            // 0 表示默认定位是否存在列表中
            var defaultCity: LocalCityEntity? = null

            var noticeCity: LocalCityEntity? = null
            
            val noticeCode = WeatherLocalDataHelper.noticeCityCode
            cityList.forEach {
                if (it.adCode == 0L) {
                    defaultCity = it
                }

                if (it.adCode == noticeCode) {
                    noticeCity = it
                }
                val bean = HomeCityAdapter.Companion.SessionData()
                bean.cityCode = it.adCode
                bean.coordinate = it.coordinate
                // The located city shows fullName and falls back to name. Other cities always show
                // name.
                bean.cityName = if (it.adCode == 0L) it.fullName ?: it.name else it.name

                cityPages.add(bean)
            }

            // 有默认定位且不在首位，就把定位城市更新到通知栏
            // 没有默认定位城市，而有通知栏城市，就更新通知栏城市
            // 若通知城市也没有，那就默认第一条数据

            if (defaultCity == null) {
                // With no located city, the notification uses the notice city if one was found, or
                // else the first stored city. With a located city, it is posted only when its
                // position is not 0. For example, [A, located] posts the located city, and
                // [located, A] posts nothing.
                if (noticeCity == null) {
                    RxBus.getDefault().post(CreateNotifyBus(cityList[0].adCode, cityList[0].coordinate, null))
                } else {
                    if (noticeCity!!.adCode != 0L){
                        RxBus.getDefault().post(CreateNotifyBus(noticeCity!!.adCode, noticeCity!!.coordinate, null))
                    }
                }
            } else {
                if (defaultCity!!.position != 0) {
                    RxBus.getDefault().post(CreateNotifyBus(defaultCity!!.adCode, defaultCity!!.coordinate, null))
                }
            }

        }

        cityAdapter!!.setNewData(cityPages)
        // Asks the pager to keep every city page alive off screen. ViewPager raises values below
        // 1, such as an empty list's 0, to 1.
        binding.vp.offscreenPageLimit = cityPages.size
        binding.indicatorView.setIndicatorCount(cityAdapter!!.count)
        // The adapter is attached only after its data and the indicator count are set.
        binding.vp.adapter = cityAdapter
    }

    private fun processFragmentCallback() {
        // 提供当前城市的天气数据
        FunctionManager.getInstance().addFunction(object : FunctionWithResultOnly<CurrentDataBus>(Daily15Fragment.FUNC_GET_CURRENT_DATA) {
            override fun function(): CurrentDataBus {
                val fragment = getCurrentFragment()

                return CurrentDataBus(
                    fragment?.weather?.daily,
                    fragment?.cityName ?: "",
                    fragment?.cityCode ?: 0L
                )
            }
        })

        // cityFragment 的回调实现阶段
        childFragmentManager.setFragmentResultListener(CityWeatherFragment.RESULT_KEY, this) { _, result ->
            val type = result.getInt("commandType", -1)

            // Results without commandType read as -1 and are ignored.
            if (type == -1) {
                return@setFragmentResultListener
            }

            // Weather updates refresh the background and header. Title commands switch the header
            // child, and scroll commands set the blur and mask.
            when (type) {
                CityWeatherFragment.COMMAND_WEATHER -> {
                    changeBgAnim()
                    changeTopTitle()
                }

                CityWeatherFragment.COMMAND_TITLE -> {
                    changeTopTitleAnim(result.getBoolean("withAnim"))
                }

                CityWeatherFragment.COMMAND_SCROLL -> {
                    changeBgAlpha(result.getFloat("targetValue"), result.getBoolean("withAnim"))
                }
            }
        }
    }

    /**
     * Returns null when the adapter is missing or has no cached fragment at currentPosition.
     */
    private fun getCurrentFragment(): CityWeatherFragment? = cityAdapter?.getCachedFragmentByPosition(currentPosition)

    fun changeTopTitle() {

        val currentFragment = getCurrentFragment()

        // 切换城市的操作区域
        binding.tvCityName.text = currentFragment?.cityName
        binding.tvCityName2.text = currentFragment?.cityName
        val drawable = ResourceUtils.getDrawable(R.mipmap.main_ic_plus)
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )

        val skycon = currentFragment?.weather?.realtime?.skycon ?: 1

        binding.skyIcon.setImageResource(SkyConEnum.mapOf(skycon).icon)

        binding.tvTemperature.text = ResourceUtils.getString(
            R.string.main_temperature_unit,
            currentFragment?.weather?.realtime?.temperature ?: ""
        )

        // A missing fragment also counts as code 0, so the location marker appears on the right
        // next to the plus icon.
        if ((currentFragment?.cityCode ?: 0L) == 0L) {
            val drawableLocation = ResourceUtils.getDrawable(R.mipmap.main_ic_location)
            drawableLocation.setBounds(
                0,
                0,
                drawableLocation.minimumWidth,
                drawableLocation.minimumHeight
            )

            binding.tvCityName.setCompoundDrawables(drawable, null, drawableLocation, null)
        } else {
            binding.tvCityName.setCompoundDrawables(drawable, null, null, null)
        }
    }

    private fun changeBgAlpha(value: Float, withAnim: Boolean) {
        // Only the visible BlurredView is changed. The hidden one keeps its own blur level until
        // it is shown.
        val bgView = binding.vsBg.currentView as BlurredView

        // Blur level is the value scaled to 0..100, so 0.5 gives 50. The mask alpha is capped at
        // 0.33, so 0.8 still yields 0.33.
        // 高斯模糊
        bgView.blurredLevel = (value * 100).toInt()

        // 蒙层
        val maskAlpha = min(value, 0.33F)

        // The mask animates only when withAnim is set and the jump is at least 0.2. Going from 0 to
        // 0.33 animates over 500 ms, while going from 0.2 to 0.33 is set at once.
        if (!withAnim || abs(binding.vMask.alpha - maskAlpha) < 0.2) {
            binding.vMask.alpha = maskAlpha
        } else {
            // The animation starts from the mask's current alpha, so an interrupted change
            // continues from where it stopped.
            val animator = ValueAnimator.ofFloat(binding.vMask.alpha, maskAlpha)
            animator.duration = 500
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener {
                binding.vMask.alpha = it.animatedValue as Float
            }

            animator.start()
        }
    }

    /**
     * Child 0 shows the city name. Before child 1 is shown, the sky icon and temperature are
     * refreshed. Each direction gets its own pair of animations, and nothing changes if the wanted
     * child is already shown.
     */
    private fun changeTopTitleAnim(showName: Boolean) {

        if (showName) {
            if (binding.vsTitle.displayedChild != 0) {
                binding.vsTitle.inAnimation =
                    AnimationUtils.loadAnimation(context!!, R.anim.push_top_in)
                binding.vsTitle.outAnimation =
                    AnimationUtils.loadAnimation(context!!, R.anim.push_bottom_out)

                binding.vsTitle.displayedChild = 0
            }
        } else {
            if (binding.vsTitle.displayedChild != 1) {
                // 更新数据状态
                val currentFragment = getCurrentFragment()

                val skycon =
                    currentFragment?.weather?.realtime?.skycon ?: 1

                binding.skyIcon.setImageResource(SkyConEnum.mapOf(skycon).icon)

                binding.tvTemperature.text = ResourceUtils.getString(
                    R.string.main_temperature_unit,
                    currentFragment?.weather?.realtime?.temperature ?: ""
                )

                binding.vsTitle.inAnimation =
                    AnimationUtils.loadAnimation(context!!, R.anim.slide_in_from_bottom)
                binding.vsTitle.outAnimation =
                    AnimationUtils.loadAnimation(context!!, R.anim.slide_out_to_top)

                binding.vsTitle.displayedChild = 1
            }
        }

    }

    private fun setBlurView(bg: Drawable) {

        // The image goes into the hidden child, so showNext fades the old background out and the
        // new one in with the animations set in initBgAnim.
        val nextView = binding.vsBg.nextView as BlurredView

        nextView.blurredImg = bg

        binding.vsBg.showNext()
    }

    /**
     * 把滑动效果展示到 title
     * */
    private fun cityNameScroll(position: Int, positionOffset: Float) {
        var offset = positionOffset
        // ViewPager reports the page to the left of the gap. When dragging back, position is
        // currentPosition-1 and the offset runs from 1 to 0; subtracting 1 turns that into 0 to
        // -1. For example, with current 2, position 1 and offset 0.7 give -0.3.
        if (position < currentPosition) {
            offset -= 1F
        }

        val headerLayout = binding.clHeader

        if (headerLayout.visibility == View.VISIBLE) {
            if (headerCenterX == 0) {
                headerCenterX = (headerLayout.left + headerLayout.right) / 2
            }

            // The header slides by its centre times the offset and fades out by half a page. With
            // a centre of 540 and offset -0.3, x is -162 and the alpha is 0.4.
            val x = (headerCenterX * offset).toInt()
            binding.clHeader.scrollTo(x, 0)

            headerLayout.alpha = Math.max(0F, 1 - abs(offset) * 2)
        }
    }

    /**
     * Returns the cached list, which is null until the view model has delivered one.
     */
    fun getAllArticleList() = articleList

}
