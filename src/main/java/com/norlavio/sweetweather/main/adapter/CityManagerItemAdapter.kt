/*
 * Binds each row of a city-management list: the city name, district, a weather background and icon
 * from SkyConEnum, a min–max temperature, a location marker and a tag on the notice city. The
 * adapter keeps noticeCityCode in step with WeatherLocalDataHelper, and both setNoticeCity
 * overloads write through to it. The add, remove and update methods change the backing data and
 * then send the matching change notice. Tapping a row opens the home tab and posts a
 * ChangeCityViewBus event for that city.
 */
package com.norlavio.sweetweather.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.norlavio.sweetweather.common.main.IMainService
import com.norlavio.sweetweather.common.main.MainTabIndex
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.bean.bus.ChangeCityViewBus
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.databinding.MainCityManagerItemLayoutBinding
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper
import com.norlavio.sweetweather.main.viewmodel.item.CityManagerItemVM
import com.brimeto.base.adapter.AbstractBindingAdapter
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.ViewClick
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.bus.RxBus

class CityManagerItemAdapter(
    context: Context
) : AbstractBindingAdapter<MainCityManagerItemLayoutBinding, CityManagerItemVM>(context) {

    /**
     * Read once from WeatherLocalDataHelper when the adapter is built; after that it changes only
     * through setNoticeCity.
     */
    var noticeCityCode = WeatherLocalDataHelper.noticeCityCode
        private set

    fun addItem(item: CityManagerItemVM) {
        if (data == null) {
            data = ArrayList()
        }
        data.add(item)
        // itemCount already includes the new row, so with 3 rows the insert is reported at index
        // 3.
        notifyItemInserted(itemCount - 1)
    }

    fun addItem(position: Int, item: CityManagerItemVM) {
        if (data == null) {
            data = ArrayList()
        }
        // A position equal to the size appends; a larger position is ignored without any notice.
        if (position <= data.size) {
            data.add(position, item)
            notifyItemInserted(position)
        }
    }

    /**
     * The position must index an existing row.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun updateItem(position: Int, item: CityManagerItemVM) {
        if (data == null) {
            data = ArrayList()
        }
        // Out-of-range positions are ignored, and a replaced row refreshes the whole list rather
        // than only that row.
        if (position < data.size) {
            if (data.size > 0) {
                data[position] = item
                notifyDataSetChanged()
            }
        }
    }

    /**
     * With the default of -1 every row is redrawn, so the old and new tags update; a given
     * position redraws only that row.
     */
    fun setNoticeCity(cityCode: Long, coordinate: String, position: Int = -1) {
        this.noticeCityCode = cityCode
        WeatherLocalDataHelper.setNoticeCity(cityCode)
        // The notify event is posted only when localCityDao().has(0) returns 0.
        if (WeatherDB.instance().localCityDao().has(0) == 0) {
            RxBus.getDefault().post(CreateNotifyBus(cityCode, coordinate, null))
        }
        if (position < 0) {
            notifyDataSetChanged()
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Updates the field and the stored value but sends no change notice, so the caller must
     * refresh the rows.
     */
    fun setNoticeCity(cityCode: Long) {
        this.noticeCityCode = cityCode
        WeatherLocalDataHelper.setNoticeCity(cityCode)
    }

    override fun getLayoutId(viewType: Int) = R.layout.main_city_manager_item_layout

    override fun onBindingView(
        binding: MainCityManagerItemLayoutBinding,
        vm: CityManagerItemVM?,
        position: Int
    ) {
        binding.viewModel = vm
        // an adCode of 0 marks the located city
        val cityCode = vm?.data?.adCode ?: 0L
        binding.ivLocation.visibility = if (cityCode == 0L) View.VISIBLE else View.INVISIBLE
        binding.tvCityName.text = vm?.data?.name ?: ""
        if (TextUtils.isEmpty(vm?.data?.district)) {
            binding.tvCityZone.visibility = View.GONE
        } else {
            binding.tvCityZone.text = vm?.data?.district ?: ""
            binding.tvCityZone.visibility = View.VISIBLE
        }
        // A row with missing data has code 0, so it shows the tag whenever noticeCityCode is 0.
        binding.stvTipTag.visibility = if (noticeCityCode == cityCode)  View.VISIBLE else View.GONE

        // A missing skycon is mapped as the value 0.
        val skyCon = SkyConEnum.mapOf(vm?.data?.skycon ?: 0)
        binding.root.setBackgroundResource(skyCon.itemBg)
        binding.weatherStatusIcon.setImageResource(skyCon.icon)
        // A missing min or max is shown as 0.
        binding.tvCityTemp.text = ResourceUtils.getString(R.string.main_temperature_zone_format,
            vm?.data?.min ?: 0,vm?.data?.max ?: 0)
        ViewClick.onClick(binding.root) {
            IMainService.getInstance().navToMain(mContext, MainTabIndex.HOME)
            // The event carries the row's code and coordinate; the coordinate may be null.
            RxBus.getDefault().post(
                ChangeCityViewBus(
                    vm?.data?.adCode ?: 0L,
                    vm?.data?.coordinate
                )
            )

            // The located city and other cities report different click events.
            if (vm?.data?.adCode == 0L) {
                StatisticsUtils.onClickEvent(mContext,
                    "FocusCity_LocationCity_Click", null)
                UBTAgent.onEventPost("422")
            } else {
                StatisticsUtils.onClickEvent(mContext, "FocusCity_City_Click", null)
                UBTAgent.onEventPost("421",
                    hashMapOf<String, Any>("city" to (vm?.data?.name ?: "")))
            }
        }
    }
}
