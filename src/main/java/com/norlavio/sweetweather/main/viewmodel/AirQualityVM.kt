package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM
import me.goldze.mvvmhabit.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The air-quality page: the day shown in the gauge and the list of the city's days.
 */
class AirQualityVM(application: Application) : BaseViewModel(application) {
    val lvCurrentDay = MutableLiveData<DailyBean>()

    val obDailyItemVM = ObservableArrayList<DailySkyItemVM>()

    val obDailyBinding: ItemBinding<DailySkyItemVM> =
        ItemBinding.of(BR.itemVM, R.layout.main_daily_air_item_layout)

    val dailyAdapter = BindingRecyclerViewAdapter<DailySkyItemVM>()

    /**
     * Fills the rows and shows today, the first day of the list. A null or empty list shows
     * nothing.
     */
    fun setDaily(list: List<DailyBean>?) {
        obDailyItemVM.clear()
        list?.forEach { obDailyItemVM.add(DailySkyItemVM(this, it)) }
        list?.firstOrNull()?.let { lvCurrentDay.value = it }
    }
}
