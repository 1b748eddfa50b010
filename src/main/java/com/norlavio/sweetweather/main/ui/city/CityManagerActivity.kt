/*
 * Shows the followed cities in a swipe-menu RecyclerView. Rows can be dragged by long press,
 * marked as the notice city or deleted. A header starts location and a footer opens city search.
 * initData wires the list and asks the view model for all cities; lvAllCity fills the adapter and
 * locationCity puts the located row at slot 0. Drags and deletions go to other screens as RxBus
 * events and to the local city database through the DAO. The hasMoved flag is set while dragging
 * and read by both finish and onDestroy, so whichever path leaves the screen writes the new order,
 * and only once.
 */
package com.norlavio.sweetweather.main.ui.city

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.adapter.CityManagerItemAdapter
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.bean.bus.ChangeItemPos
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.bean.bus.ModifyLocalCityBus
import com.norlavio.sweetweather.main.databinding.MainCityManagerActivityBinding
import com.norlavio.sweetweather.main.db.LocalCityPositionRequest
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.ui.dialog.LocationPermissionDialog
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper
import com.norlavio.sweetweather.main.viewmodel.CityManagerVM
import com.norlavio.sweetweather.main.viewmodel.item.CityManagerItemVM
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.func.Func4
import com.brimeto.base.ui.widget.CommonTitleBar
import com.brimeto.base.utils.ActivityUtils
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.ViewClick
import com.brimeto.base.utils.helper.AmapLocationHelper
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import com.tbruyelle.rxpermissions3.Permission
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import io.reactivex.disposables.Disposable
import java.util.Collections
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils

class CityManagerActivity : BaseActivity<MainCityManagerActivityBinding, CityManagerVM>() {

    /**
     * Inflated in initSwipeRecycle. processModifyHeader adds or removes this single instance, and
     * skips adding when a header is already present.
     */
    private var headerView: View? = null
    /**
     * Assigned in initViewObservable and disposed in onDestroy, so it must be assigned before
     * onDestroy runs or the lateinit access throws.
     */
    private lateinit var addCityDisposable: Disposable
    /**
     * Created at the end of initSwipeRecycle. The menu code reaches it through ?. and falls back
     * when it is missing, while the drag listener uses !!.
     */
    var adapter: CityManagerItemAdapter? = null
    /**
     * Set by each successful drag step and cleared by saveCitySort.
     */
    private var hasMoved = false

    /**
     * The getter builds a new listener on every read; it is read once, in initSwipeRecycle.
     */
    private val itemMoveListener: OnItemMoveListener
        get() = object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                // 不同的ViewHolder不能拖拽
                if (srcHolder.itemViewType != targetHolder.itemViewType) {
                    return false
                }
                // Marks the order as changed so saveCitySort writes it to the database when the
                // screen is left.
                hasMoved = true
                // 开始位置
                val srcPosition = srcHolder.adapterPosition - binding.rvCityList.headerCount
                // 得到目标ViewHolder的position
                val targetPosition = targetHolder.adapterPosition - binding.rvCityList.headerCount

                // 更新数据源
                Collections.swap(adapter!!.data, srcPosition, targetPosition)
                // Subscribers receive the same data indices used for the swap.
                RxBus.getDefault().post(ChangeItemPos(srcPosition, targetPosition))
                // 更新UI
                adapter!!.notifyItemMoved(srcPosition, targetPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                /* nothing*/
            }
        }

    private fun initSwipeRecycle() {
        binding.rvCityList.layoutManager = LinearLayoutManager(this)
        val swipeMenuCreator = object : SwipeMenuCreator {
            // Builds the right-hand menu for one row; position indexes adapter.data directly.
            override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
                val notice = SwipeMenuItem(this@CityManagerActivity).apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = DensityUtils.dp2px(80f)
                    setBackgroundColorResource(R.color.main_set_notice_city_bg)
                }
                // 1. RightMenuBegin
                adapter?.let {
                    // The label depends on whether this row's adCode equals the adapter's current
                    // notice city.
                    if (it.noticeCityCode == adapter?.data!![position].data.adCode) {
                        notice.text = "已为\n提醒城市"
                        notice.setTextColor(ResourceUtils.getColor(R.color.text_hint))
                    } else {
                        notice.text = "设为\n提醒城市"
                        notice.setTextColor(ResourceUtils.getColor(R.color.white))
                    }
                } ?: run {
                    notice.text = "设为\n提醒城市"
                    notice.setTextColor(ResourceUtils.getColor(R.color.white))
                }
                // Notice is added first, so it is menu index 0, and delete is index 1. onItemClick
                // checks these two indices.
                rightMenu.addMenuItem(notice)
                val delete = SwipeMenuItem(this@CityManagerActivity).apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = DensityUtils.dp2px(80f)
                    setBackgroundColorResource(R.color.main_delete_city_bg)
                    setTextColor(ResourceUtils.getColor(R.color.white))
                    text = "删除"
                }
                rightMenu.addMenuItem(delete)
            }
        }
        binding.rvCityList.setSwipeMenuCreator(swipeMenuCreator)
        binding.rvCityList.setLongPressDragEnabled(true)
        binding.rvCityList.setOnItemMoveListener(itemMoveListener)
        binding.rvCityList.setOnItemMenuClickListener(object : OnItemMenuClickListener {

            override fun onItemClick(bridge: SwipeMenuBridge, position: Int) {
                // The menu is closed before the action runs, so it does not stay open over a row
                // that is about to be removed.
                bridge.closeMenu()
                adapter?.let { itemAdapter ->
                    itemAdapter.data?.let { data ->
                        val itemVM = data[position]
                        itemVM?.let {
                            // bridge.position is the tapped item's index within the right menu.
                            if (bridge.position == 0) {
                                // Tapping the row that is already the notice city does nothing; a
                                // null coordinate is passed as an empty string.
                                if (itemVM.data.adCode != adapter?.noticeCityCode) {
                                    adapter?.setNoticeCity(itemVM.data.adCode, itemVM.data.coordinate
                                            ?: "")
                                }
                            } else if (bridge.position == 1) {
                                removeItem(itemVM, position)
                            }
                        }
                    }
                }
            }
        })

        // The header offers location. processModifyHeader shows it only while no located row is
        // present.
        headerView = View.inflate(this, R.layout.main_city_open_location_header_layout, null)
        headerView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewClick.onClick(headerView!!) {
            // If location services are off, a toast is shown. If permission is missing, the dialog
            // runs first. Otherwise location starts at once.
            if (AmapLocationHelper.instance.isOpen) {
                if (!AmapLocationHelper.instance.checkPermission()) {
                    LocationPermissionDialog.showDialog(this, object : Func4<Permission, Boolean>() {
                        override fun run(permission: Permission?, canceledManually: Boolean) {
                            // Not granted and no rationale means the permission is permanently
                            // denied. Unless the user cancelled, the app settings screen opens
                            // with request code 200, and onActivityResult handles the return. If
                            // settings cannot open, a toast is shown and nothing else happens.
                            if (permission != null && !permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                if (canceledManually) {
                                    return
                                }
                                if (!ActivityUtils.gotoAppSetting(this@CityManagerActivity, 200)) {
                                    ToastUtils.showLong(R.string.main_gps_not_open)
                                    return
                                }
                            }
                            // After the settings path, permission is still not granted, so nothing
                            // starts here; onActivityResult retries instead.
                            if (permission != null && permission.granted) {
                                location()
                            }
                        }
                    })
                } else {
                    location()
                }
            } else {
                ToastUtils.showLong("请在设置中开启定位功能")
            }

        }
        val footView = View.inflate(this, R.layout.main_add_city_layout, null)
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewClick.onClick(footView.findViewById<View>(R.id.stv_add_city)) {
            // launchAddCity gets the current item count and returns whether it launched; analytics
            // are logged only in that case.
            if (viewModel.launchAddCity(adapter?.itemCount ?: 0)) {
                StatisticsUtils.onClickEvent(Utils.getContext(), "FocusCity_Add_Click", null)
                UBTAgent.onEventPost("420", pageId)
            }
        }
        // The footer is added before the adapter is set.
        binding.rvCityList.addFooterView(footView)
        adapter = CityManagerItemAdapter(this)
        binding.rvCityList.setAdapter(adapter)
    }

    private fun location() {
        showDialog("定位中...")
        // The shared helper is shut down and initialized again, then the listener is registered,
        // and only after that is location started.
        AmapLocationHelper.instance.shutDown()
        AmapLocationHelper.instance.init(this, true)
        AmapLocationHelper.instance.registerLoc(object : AmapLocationHelper.ILocationListener {
            override fun onError(longitude: Double?, latitude: Double?) {
                dismissDialog()
                // A toast appears only when both coordinates are null; any other error just closes
                // the progress dialog.
                if (longitude == null && latitude == null) {
                    ToastUtils.showShort("信号不好，请稍后重试")
                }
            }

            override fun onLocationChanged(longitude: Double?, latitude: Double?) {
                dismissDialog()
                // The coordinate is sent as "longitude,latitude", for example 116.4 and 39.9 give
                // "116.4,39.9". A null is rendered as the text "null" by the string template.
                viewModel.requestAutoLocation("$longitude,$latitude", null, 0, true)
            }
        })
        AmapLocationHelper.instance.startLocation()
    }

    private fun processModifyHeader(isAdd: Boolean) {
        if (!isAdd) {
            // Removing always runs; adding runs only when headerCount is 0, so the header is never
            // added twice.
            binding.rvCityList.removeHeaderView(headerView)
        } else {
            if (binding.rvCityList.headerCount == 0) {
                binding.rvCityList.addHeaderView(headerView)
            }
        }
    }

    private fun removeItem(itemVM: CityManagerItemVM, position: Int) {
        val count = adapter?.itemCount ?: 0
        // The last remaining city cannot be deleted; the refusal is only logged.
        if (count == 1) {
            ToastUtils.showLong("至少需要关注一个城市天气哦")
            StatisticsUtils.onClickEvent(Utils.getContext(), "FocusCity_DeleteFailed")
            val map = HashMap<String, Any>()
            map["city"] = itemVM.data.name ?: ""
            UBTAgent.onEventPost("424", pageId, map)
            return
        }
        // If the deleted city was the notice city, the notice city is cleared with -1 before the
        // row is removed.
        if (itemVM.data.adCode == adapter!!.noticeCityCode) {
            adapter?.setNoticeCity(-1)
        }
        adapter?.removeItem(position)
        // This activity's own ModifyLocalCityBus subscriber reacts only to isAdd, so this removal
        // event does not close the screen.
        RxBus.getDefault().post(ModifyLocalCityBus(itemVM.data, false))
        // The database row is deleted before the has(0) check, so that query already reflects the
        // removal.
        WeatherDB.instance().localCityDao().deleteByCode(itemVM.data.adCode)
        // If no adCode 0 row remains, the notify target is the stored notice city if it still
        // exists, otherwise the first list row. An empty list sends adCode 0 with an empty
        // coordinate. If an adCode 0 row remains, that row is used.
        if (WeatherDB.instance().localCityDao().has(0) == 0) {
            val entity = WeatherDB.instance().localCityDao().queryOnce(WeatherLocalDataHelper.noticeCityCode)
            if (entity != null) {
                RxBus.getDefault().post(CreateNotifyBus(entity.adCode, entity.coordinate, null))
            } else {
                val firstItemVM = adapter?.data?.get(0)
                RxBus.getDefault().post(CreateNotifyBus(firstItemVM?.data?.adCode ?: 0, firstItemVM
                        ?.data?.coordinate ?: "", null, false))
            }
        } else {
            val noticeCityEntity = WeatherDB.instance().localCityDao().queryOnce(0)
            RxBus.getDefault().post(CreateNotifyBus(noticeCityEntity?.adCode
                    ?: 0, noticeCityEntity?.coordinate ?: "", null, false))
        }
        // Deleting the adCode 0 row, the one locationCity fills, brings back the header so
        // location can be run again.
        if (itemVM.data.adCode == 0L) {
            processModifyHeader(true)
        }
        // Drops this city's cached entry in the "cityWeather" MMKV store, keyed by adCode as text.
        MMKVUtils.getInstance("cityWeather").removeKey(itemVM.data.adCode.toString())
        StatisticsUtils.onClickEvent(Utils.getContext(), "FocusCity_DeleteCity_Click")
        val map = HashMap<String, Any>()
        map["city"] = itemVM.data.name ?: ""
        UBTAgent.onEventPost("423", map)

    }

    /**
     * The order is written only after a drag, once. The list index becomes the position, so
     * [A, B, C] is saved as (A,0), (B,1), (C,2).
     */
    private fun saveCitySort() {
        if (hasMoved) {
            // Cleared before writing, so when finish and then onDestroy both call this, the
            // database is written only once.
            hasMoved = false
            val list = ArrayList<LocalCityPositionRequest>()
            adapter!!.data.forEachIndexed { index, itemVM ->
                list.add(LocalCityPositionRequest(itemVM.data.adCode, index))
            }
            val dao = WeatherDB.instance().localCityDao()
            dao.sort(*list.toTypedArray())
        }
    }


    override fun finish() {
        // When canFinish is false the screen stays open, and nothing is saved.
        if (viewModel.canFinish()) {
            saveCitySort()
            super.finish()
        } else {
            ToastUtils.showShort("请至少关注一个城市天气哦")
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_city_manager_activity
    }


    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        binding.titleBar.setClickListener(CommonTitleBar.SampleClickListenerImpl())
        ViewClick.onClickSingle(binding.searchView) {
            if (viewModel.launchAddCity(adapter?.itemCount ?: 0)) {
                StatisticsUtils.onClickEvent(Utils.getContext(), "FocusCity_Search_Click")
                UBTAgent.onEventPost("419", pageId)
            }
        }
        // Runs before requestAllCity, so the adapter created there is in place when lvAllCity
        // delivers.
        initSwipeRecycle()
        viewModel.requestAllCity()
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.locationCity.observe(this, Observer { localCityEntity ->
            val city = SearchCityBean()
            city.adCode = localCityEntity.adCode
            city.min = localCityEntity.min
            city.max = localCityEntity.max
            city.skycon = localCityEntity.skycon
            city.name = localCityEntity.fullName
            city.district = localCityEntity.district
            city.coordinate = localCityEntity.coordinate
            // The located city always takes slot 0, once: a located row already there is updated.
            // The header is hidden because location is now available.
            adapter?.let {
                // If slot 0 already holds an adCode 0 row, it is replaced; otherwise the located
                // row is inserted ahead of the others.
                if (it.data?.firstOrNull()?.data?.adCode == 0L) it.updateItem(0, CityManagerItemVM(viewModel, city, 0))
                else it.addItem(0, CityManagerItemVM(viewModel, city, 0))
            }
            processModifyHeader(false)
        })
        viewModel.lvAllCity.observe(this, Observer { list ->
            if (list.isNullOrEmpty()) {
                processModifyHeader(true)
                adapter?.setData(null)
            } else {
                // With cities but no adCode 0 row in the database, the header is shown so location
                // can be offered.
                if (WeatherDB.instance().localCityDao().has(0) == 0) {
                    processModifyHeader(true)
                }
                val itemList = ArrayList<CityManagerItemVM>()
                for (index in list.indices) {
                    val city = list[index]
                    // Null entries are skipped, but the index still comes from the source list.
                    // [A, null, B] gives A index 0 and B index 2.
                    city?.let { itemList.add(CityManagerItemVM(viewModel, it, index)) }
                }
                adapter?.setData(itemList)
            }
        })

        // Any add event closes the screen through finish(), so the canFinish check and
        // saveCitySort apply to it.
        addCityDisposable = RxBus.getDefault().toObservable(ModifyLocalCityBus::class.java).subscribe {
            if (it.isAdd) {
                finish()
            }
        }
        // Also registered with RxSubscriptions; onDestroy disposes it directly.
        RxSubscriptions.add(addCityDisposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 matches the code passed to gotoAppSetting. Location is retried only if the
        // permission is now granted.
        if (requestCode == 200 && AmapLocationHelper.instance.checkPermission()) {
            location()
        }
    }

    override fun onDestroy() {
        // Disposing first means add events arriving during teardown no longer call finish.
        addCityDisposable.dispose()
        // A row tap leaves through MainActivity (singleTask), which destroys this screen without
        // finish(), so the order is saved here too.
        saveCitySort()
        super.onDestroy()
    }

    override fun getPageId(): String {
        // Returned as pageId and sent with the UBTAgent events above.
        return "418"
    }

    override fun getPageName(): String {
        return "FocusCity_Show"
    }

}
