/*
 * Item view model for one row in the city manager list, holding the parent CityManagerVM, the
 * row's SearchCityBean and its list position.
 */
package com.norlavio.sweetweather.main.viewmodel.item

import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.viewmodel.CityManagerVM
import me.goldze.mvvmhabit.base.ItemViewModel

class CityManagerItemVM(
    parentVM: CityManagerVM,
    val data: SearchCityBean, val pos: Int) : ItemViewModel<CityManagerVM>(parentVM) {
}
