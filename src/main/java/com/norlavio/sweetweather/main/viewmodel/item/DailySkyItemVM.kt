/*
 * Wraps one DailyBean as a row in the daily list and posts it on RxBus as a SwitchDataBus when the
 * row is tapped.
 */
package com.norlavio.sweetweather.main.viewmodel.item

import androidx.databinding.ObservableField
import com.norlavio.sweetweather.main.bean.DailyBean
import com.norlavio.sweetweather.main.bean.bus.SwitchDataBus
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus

class DailySkyItemVM(vm: BaseViewModel, daily: DailyBean) :
	ItemViewModel<BaseViewModel>(vm) {

	val obDaily = ObservableField<DailyBean>()

	/**
	 * A tap on a 15-day row selects that day: Daily15Fragment listens for SwitchDataBus.
	 */
	val onItemClick = BindingCommand<Any>(BindingAction { RxBus.getDefault().post(SwitchDataBus(obDaily.get())) })

	init {
		obDaily.set(daily)
	}
}
