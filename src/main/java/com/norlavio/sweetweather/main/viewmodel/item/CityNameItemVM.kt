/*
 * Backs one row of a city list, either a hot city or a search result, with observable fields for
 * binding and a click command that adds the city to the locally stored cities. On click it reads
 * the stored city count and rejects the tap with a toast and an analytics event once the count
 * reaches CityManagerVM.MAX_CITY. Otherwise it converts the bean using that count, inserts it,
 * posts ModifyLocalCityBus on RxBus, logs an event and finishes the parent view model. A null
 * keyword marks the hot-city path; any non-null keyword, even an empty one, takes the search path.
 */
package com.norlavio.sweetweather.main.viewmodel.item

import android.text.Spannable
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.bean.bus.ModifyLocalCityBus
import com.norlavio.sweetweather.main.viewmodel.CityManagerVM
import com.norlavio.sweetweather.main.db.WeatherDB
import com.brimeto.base.utils.ResourceUtils
import com.brimeto.base.utils.SpannableUtils
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils

/**
 * 城市名称的ItemVM
 */
class CityNameItemVM(
    parent: BaseViewModel,
    cityBean: SearchCityBean,
    hasIn: Boolean,
    keyword: String? = null
) : ItemViewModel<BaseViewModel>(parent) {
    val obHotCityBean: ObservableField<SearchCityBean> =
        ObservableField<SearchCityBean>()
    /**
     * Set once from hasIn for the binding; the click command never reads it.
     */
    val obHasIn =
        ObservableBoolean(false)
    val obSearchHighlightTxt =
        ObservableField<Spannable>()
    val onItemClickCommand: BindingCommand<Any>

    /**
     * The highlight text is set only for a non-empty keyword. Otherwise obSearchHighlightTxt
     * stays null.
     */
    init {
        obHotCityBean.set(cityBean)
        obHasIn.set(hasIn)
        if (!TextUtils.isEmpty(keyword)) {
            obSearchHighlightTxt.set(
                SpannableUtils.highLightText(
                    cityBean.name,
                    keyword,
                    ResourceUtils.getColor(R.color.main_color)
                )
            )
        }

        onItemClickCommand =
                BindingCommand<Any>(BindingAction {
                    // The count is read once and used both for the limit check and as the argument
                    // to convert.
                    val count =
                        WeatherDB.instance().localCityDao().count()
                    // The check uses >=, so a count equal to MAX_CITY rejects the tap, while a
                    // count one below still inserts and brings the total up to MAX_CITY.
                    if (count >= CityManagerVM.MAX_CITY) {
                        ToastUtils.showShort(R.string.main_over_city_limit)
                        StatisticsUtils.onClickEvent(
                            Utils.getContext(),
                            "ToomanyCity_Toast_Show",
                            null
                        )
                        // Returning here skips the insert, the bus post, the statistics and
                        // finish, so the screen stays open.
                        return@BindingAction
                    }
                    val entity = cityBean.convert(count)
                    WeatherDB.instance().localCityDao().insert(entity)

                    // The post comes after the insert has returned, so subscribers that reload
                    // from the database find the new row.
                    RxBus.getDefault()
                        .post(
                            ModifyLocalCityBus(
                                cityBean
                            )
                        )
                    // The test is for null, not for empty: an empty keyword gets no highlight but
                    // is still logged as a chosen search result.
                    if (keyword == null) {
                        StatisticsUtils.onClickEvent(
                            Utils.getContext(),
                            "SelectCity_HotCity_Show",
                            null
                        )

                        // Only the hot-city path sends the UBTAgent event, carrying the inserted
                        // entity's name under "city".
                        val map = HashMap<String, Any>()
                        map["city"] = entity.name
                        UBTAgent.onEventPost("426", map)
                    } else {
                        StatisticsUtils.onClickEvent(
                            Utils.getContext(),
                            "SelectCity_ChooseCity_Show",
                            null
                        )
                    }
                    // The parent is finished only on a successful insert.
                    parent.finish()
                })
    }
}
