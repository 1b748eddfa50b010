package com.norlavio.sweetweather.main.viewmodel.item

import androidx.databinding.ObservableField
import com.norlavio.sweetweather.main.bean.DailyBean
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel

/**
 * Wraps one DailyBean in an observable field for item layout binding.
 */
class DailySkyItemVM(vm: BaseViewModel, daily: DailyBean) :
	ItemViewModel<BaseViewModel>(vm) {

	val obDaily = ObservableField<DailyBean>()

	init {
		obDaily.set(daily)
	}
}
