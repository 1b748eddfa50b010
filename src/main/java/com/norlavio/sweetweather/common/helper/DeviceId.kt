/*
 * Caches a device identifier that is filled in asynchronously: the first call with no cached value
 * starts a MiitHelper lookup, and its callback stores the supplied oaid or, when that is null, the
 * UTDevice id.
 */
package com.norlavio.sweetweather.common.helper

import com.bun.miitmdid.interfaces.IdSupplier
import com.calsario.device.MiitHelper
import com.ta.utdid2.device.UTDevice
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils

object DeviceId {
    private var miitHelper: MiitHelper? = null
    private var deviceId: String? = null
    fun getDeviceId(): String? {
        return deviceId ?: run {
            if (miitHelper == null) {
                miitHelper = MiitHelper(object : MiitHelper.AppIdsUpdater {
                    override fun onIdsAvailable(supplier: IdSupplier?) {
                        val id = supplier?.oaid
                        KLog.d("-------唯一标识 $id")
                        deviceId = id ?: UTDevice.getUtdid(Utils.getContext())
                    }
                })
                miitHelper?.getDeviceIds(Utils.getContext())
            }
            // Returns null until the callback has stored an id, and later calls do not start a
            // second lookup.
            null
        }
    }

}
