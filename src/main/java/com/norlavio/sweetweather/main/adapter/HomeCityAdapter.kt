/*
 * Pages through cities, with one CityWeatherFragment per SessionData entry, built from its code,
 * coordinate and name. Each method that changes sessionList ends with notifyDataSetChanged.
 * Entries are matched by cityCode alone, through equals and dataEquals, so the base adapter can
 * tie cached fragments to their new positions.
 */
package com.norlavio.sweetweather.main.adapter

import androidx.fragment.app.FragmentManager
import com.norlavio.sweetweather.main.ui.city.CityWeatherFragment
import com.brimeto.base.adapter.OpenFragmentStatePagerAdapter
import java.util.Collections

class HomeCityAdapter(
    fm: FragmentManager
) : OpenFragmentStatePagerAdapter<HomeCityAdapter.Companion.SessionData, CityWeatherFragment>(fm) {


    companion object {

        class SessionData {
            var cityCode = 0L
            var coordinate = ""
            var cityName = ""

            /**
             * Compares only cityCode, so indexOf in getDataPosition finds entries by code; an
             * argument that is not a SessionData throws ClassCastException.
             */
            override fun equals(other: Any?): Boolean {
                return cityCode == (other as SessionData).cityCode
            }

        }

    }

    private val sessionList = ArrayList<SessionData>()

    /**
     * Returns -1 and leaves the list unchanged when the code is absent, yet still sends the change
     * notice.
     */
    fun remove(cityCode: Long): Int {
        val position = getPositionByCityCode(cityCode)
        if (position in 0 until sessionList.size) {
            sessionList.removeAt(position)
        }
        notifyDataSetChanged()
        return position
    }

    fun addData(sessionEntity: SessionData) {
        sessionList.add(sessionEntity)
        notifyDataSetChanged()
    }

    fun addData(position: Int, sessionEntity: SessionData) {
        sessionList.add(position, sessionEntity)
        notifyDataSetChanged()
    }


    fun remove(position: Int) {
        sessionList.removeAt(position)
        notifyDataSetChanged()
    }

    fun getCachedFragmentByPosition(position: Int) = getCachedFragment(position)

    override fun dataEquals(oldData: SessionData, newData: SessionData?): Boolean {
        return oldData.cityCode == newData?.cityCode
    }

    override fun getItem(position: Int): CityWeatherFragment? {
        return getItemData(position)?.let {
            CityWeatherFragment.launch(it.cityCode,it.coordinate,it.cityName)
        }
    }

    override fun getItemData(position: Int): SessionData? {
        // A position at or past the end yields null, so getItem also returns null.
        return if (sessionList.size > position) {
            sessionList[position]
        } else {
            null
        }
    }

    override fun getDataPosition(data: SessionData): Int {
        return sessionList.indexOf(data)
    }

    override fun getCount() = sessionList.size

    fun setNewData(datas: List<SessionData>) {
        this.sessionList.clear()
        this.sessionList.addAll(datas)
        notifyDataSetChanged()
    }

    fun moveData(from: Int, to: Int) {
        if (from == to) {
            return
        }
        // Exchanges the two entries rather than shifting: from 0 to 2 turns [A,B,C] into [C,B,A].
        Collections.swap(sessionList, from, to)
        notifyDataSetChanged()
    }

    fun moveDataToFirst(from: Int) {
        // Shifts the others down: from 2 turns [A,B,C] into [C,A,B].
        val data = sessionList.removeAt(from)
        sessionList.add(0, data)
        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first matching index, or -1 when none matches.
     */
    fun getPositionByCityCode(cityCode: Long): Int {
        sessionList.forEachIndexed { index, sessionData ->
            if (sessionData.cityCode == cityCode) {
                return index
            }
        }
        return -1
    }

}
