package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM
import me.goldze.mvvmhabit.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The 15-day tab: one row per day of the current city, and the day selected for the top card.
 */
class Daily15VM(application: Application) : BaseViewModel(application) {
    /**
     * The selected day; null while a new city's list has not yet picked one.
     */
    val lvCurrentDay = MutableLiveData<DailyBean>()

    /**
     * The list last passed to setDaily.
     */
    var allDayData: List<DailyBean>? = null

    val obDailyItemVM = ObservableArrayList<DailySkyItemVM>()

    val obDailyBinding: ItemBinding<DailySkyItemVM> =
        ItemBinding.of(BR.itemVM, R.layout.main_daily_sky_item_layout)

    /**
     * Draws the selected day's row as selected; refreshed with notifyDataSetChanged when the
     * selection changes.
     */
    private val dailyAdapter = object : BindingRecyclerViewAdapter<DailySkyItemVM>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: DailySkyItemVM
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            binding.root.isSelected = item.obDaily.get() == lvCurrentDay.value
        }
    }

    fun getDailyAdapter(): BindingRecyclerViewAdapter<DailySkyItemVM> {
        return dailyAdapter
    }

    /**
     * Rebuilds the rows. With no day selected, today (the first day) is selected; posted, so the
     * caller's changePosition still sees no selection right after this call.
     */
    fun setDaily(list: List<DailyBean>) {
        allDayData = list
        obDailyItemVM.clear()
        list.forEach { obDailyItemVM.add(DailySkyItemVM(this, it)) }
        if (lvCurrentDay.value == null && list.isNotEmpty()) {
            lvCurrentDay.postValue(list[0])
        }
    }
}
