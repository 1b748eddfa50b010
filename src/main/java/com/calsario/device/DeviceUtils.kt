/*
 * Gathers device identifiers and the mobile carrier name for an Android app, keeping results in
 * fields of one shared object. getCarrier reads the SIM's MCC+MNC and carrier name and resolves
 * them through operatorToCarrier, which checks an in-memory map, then a bundled JSON asset, and
 * caches hits in that map. getMac picks among network interfaces, WifiManager and sysfs files by
 * API level, each behind FieldManager.allow, and stores the result in macAddress. getDeviceId
 * starts an asynchronous MiitHelper request whose callback fills deviceId and oaid, so it and
 * getOaid return null until that callback has run.
 */
package com.calsario.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.umeng.commonsdk.config.FieldManager
import com.umeng.commonsdk.statistics.AnalyticsConstants
import com.ut.device.UTDevice

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale

import com.bun.miitmdid.interfaces.IdSupplier

import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils

import org.json.JSONObject

/**
 * State lives in the object's fields for as long as the class stays loaded, so the carrier map,
 * MAC and identifier values are shared by every caller.
 */
object DeviceUtils {
    // MCC+MNC -> 运营商名称，未命中时再查 assets 中的表
    private val operatorCarriers = HashMap<String, String>().apply {
        put("46000", "中国移动")
        put("46002", "中国移动")
        put("46007", "中国移动")
        put("46008", "中国移动")
        put("46001", "中国联通")
        put("46006", "中国联通")
        put("46009", "中国联通")
        put("46003", "中国电信")
        put("46005", "中国电信")
        put("46011", "中国电信")
        put("46004", "中国卫通")
        put("46020", "中国铁通")
    }
    /**
     * Cache for getMac; null or empty counts as not resolved, so a lookup that produced "" is
     * stored but retried on the next call.
     */
    private var macAddress: String? = null


    @JvmStatic
    fun getCarrier(context: Context): String? { //获取手机运营商
        val permission = "android.permission.READ_PHONE_STATE"
        try {
            // Without READ_PHONE_STATE the method returns null and never touches TelephonyManager.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    if (null != tm) {
                        val mccMnc = tm.simOperator
                        var simCarrierIdName: CharSequence? = null
                        var simCarrierName: String? = null
                        // On API 28 and above the carrier id name is preferred; the also block
                        // captures it inside the condition so the name is read from the manager
                        // only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            && !TextUtils.isEmpty(tm.simCarrierIdName.also { simCarrierIdName = it })
                        ) {
                            simCarrierName = simCarrierIdName.toString()
                        }
                        if (TextUtils.isEmpty(simCarrierName)) {
                            // Without a carrier id name, the SIM operator name is used only when
                            // the SIM is ready. Any other state keeps the label "未知".
                            simCarrierName = if (tm.simState != TelephonyManager.SIM_STATE_READY) {
                                "未知"
                            } else {
                                tm.simOperatorName
                            }
                        }
                        // An empty MCC+MNC skips the lookup and returns null, so simCarrierName is never
                        // returned on its own.
                        if (!TextUtils.isEmpty(mccMnc)) {
                            // For example, mccMnc "46001" is found in the built-in map and
                            // returned directly; simCarrierName is used only when both the map and
                            // the asset table miss.
                            return operatorToCarrier(context, mccMnc, simCarrierName!!)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns "" rather than null for a code absent from the JSON, and null only when the object
     * is null or mccMnc is empty.
     */
    private fun getCarrierFromJsonObject(jsonObject: JSONObject?, mccMnc: String): String? {
        if (jsonObject != null && !TextUtils.isEmpty(mccMnc)) {
            return jsonObject.optString(mccMnc)
        }
        return null
    }

    /**
     * Returns null without permission and on API 29 and above; API 26 to 28 reads getImei for the
     * default or the given slot, and older versions read deviceId.
     */
    @JvmStatic
    fun getImei(
        context: Context,
        slotIndex: Int? = null
    ): String? { //Android Q 起非系统应用获取不到IMEI号
        var imei: String? = null

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return imei
        }
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (null != tm) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return imei
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    imei = if (slotIndex == null) tm.imei else tm.getImei(
                        slotIndex
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else { //Android O 以下版本
                // This read sits outside any try, so an exception here reaches the caller instead
                // of being printed.
                imei = tm.deviceId
            }
        }
        return imei
    }

    /**
     * Lines are joined without separators, which still parses as JSON; on IOException whatever was
     * read so far is returned, and "" makes operatorToCarrier fall back to simCarrierName.
     */
    private fun getJsonFromAssets(
        fileName: String,
        context: Context
    ): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        var bf: BufferedReader? = null
        try { //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取 fileName：文件名,包括后缀
            bf = BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName)
                )
            )
            var line: String? =
                "";
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (e: java.io.IOException) {
            e.printStackTrace();
        } finally {
            // The reader may already be closed by the try body; closing a BufferedReader again has
            // no effect.
            bf?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * When FieldManager.allow refuses, "" is stored and returned; a null context returns ""
     * without storing. Below API 23 only WifiManager is used; on exactly 23 the Java API goes
     * first, then sysfs if CHECK_DEVICE is set or WifiManager otherwise; above 23 the Java API
     * goes first, then WifiManager.
     */
    @JvmStatic
    fun getMac(context: Context?): String? {

        var tempMacAddress: String? = ""
        if (!TextUtils.isEmpty(macAddress)) {
            tempMacAddress = macAddress
        } else {
            if (FieldManager.allow("header_device_id_mac")) {
                if (context == null) {
                    return ""
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0 以下
                    tempMacAddress = getMacBySystemInterface(context)
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) { //6.0
                    tempMacAddress = getMacByJavaAPI()
                    if (TextUtils.isEmpty(tempMacAddress)) {
                        if (AnalyticsConstants.CHECK_DEVICE) {
                            tempMacAddress = getMacShell()
                        } else {
                            tempMacAddress = getMacBySystemInterface(context)
                        }
                    }
                } else { //6.0 以上
                    tempMacAddress = getMacByJavaAPI()
                    if (TextUtils.isEmpty(tempMacAddress)) {
                        tempMacAddress = getMacBySystemInterface(context)
                    }
                }
            }
            macAddress = tempMacAddress
        }
        return tempMacAddress
    }


    /**
     * 6.0以上通过java api获取mac地址
     */
    private fun getMacByJavaAPI(): String? {
        try {
            if (FieldManager.allow("header_device_id_mac")) {
                val all: Enumeration<NetworkInterface> =
                    NetworkInterface.getNetworkInterfaces()
                while (all.hasMoreElements()) {
                    val nif: NetworkInterface = all.nextElement()
                    // The first interface named wlan0 or eth0 decides the result; if it has no
                    // hardware address the method returns null without looking for the other name.
                    if (nif.getName() == "wlan0" || nif.getName() == "eth0") {
                        val macBytes = nif.getHardwareAddress()
                        if (macBytes != null && macBytes.isNotEmpty()) {
                            val macBuilder = StringBuilder()
                            for (b in macBytes) {
                                // %02X prints a negative byte as its unsigned value, so bytes 0x0A
                                // and -1 build "0A:FF:", which becomes "0A:FF" after the trailing
                                // colon is removed and "0a:ff" after lowercasing.
                                macBuilder.append(String.format("%02X:", b))
                            }
                            if (macBuilder.isNotEmpty()) {
                                macBuilder.deleteCharAt(macBuilder.length - 1)
                            }
                            return macBuilder.toString().lowercase(Locale.getDefault())
                        }
                        return null
                    }
                }
                return null
            }
        } catch (t: Throwable) {

        }
        return null
    }

    /**
     * 通过系统接口获取Mac地址，该获取方式可在6.0以上,6.0 关闭 USB 调试时使用
     *
     * @param context
     */
    @SuppressLint("WrongConstant")
    private fun getMacBySystemInterface(context: Context?): String? {
        // Starts as "", so a null context, a refused FieldManager.allow, a missing permission and
        // a caught error all return "" rather than null.
        var mac: String? = ""
        if (context == null) {
            return mac
        }
        try {
            if (FieldManager.allow("header_device_id_mac")) {
                val wifi =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_WIFI_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (wifi != null) {
                        @SuppressLint("MissingPermission")
                        val info = wifi.connectionInfo
                        // The address is returned as WifiManager reports it, with no reformatting
                        // or lowercasing.
                        mac = info.macAddress
                    }
                } else {
                    KLog.d("Could not get mac address.[no permission " + Manifest.permission.ACCESS_WIFI_STATE)
                }
            }
        } catch (t: Throwable) {
            KLog.e("Could not get mac address." + t.toString())
        }
        return mac
    }

    /**
     * 读取系统网卡地址文件获取mac地址
     */
    private fun getMacShell(): String? {
        try {
            if (FieldManager.allow("header_device_id_mac")) {
                val macPath = arrayOf(
                    "/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"
                )

                // Paths are tried in order and the first file whose first line reads as non-null
                // wins; per-path failures are logged only when UM_DEBUG is set.
                for (i in macPath.indices) {
                    try {
                        val macStr = readMac(macPath[i])
                        if (macStr != null) {
                            return macStr
                        }
                    } catch (t: Throwable) {
                        if (AnalyticsConstants.UM_DEBUG) {
                            KLog.e("open file  Failed" + t.toString())
                        }
                    }
                }
            }
        } catch (t: Throwable) {
        }
        return null
    }

    /**
     * Lookup order is the built-in map, then the assets table, then simCarrierName. Hits are written back
     * into operatorCarriers, so later calls for the same code skip the asset read.
     */
    private fun operatorToCarrier(context: Context, mccMnc: String, simCarrierName: String): String? {
        try {
            if (TextUtils.isEmpty(mccMnc)) {
                return simCarrierName
            }
            if (operatorCarriers.containsKey(mccMnc)) {
                return operatorCarriers[mccMnc]
            }

            val dataString =
                getJsonFromAssets("sa_mcc_mnc_mini.json", context)
            // An empty or unreadable asset caches simCarrierName for this code.
            if (TextUtils.isEmpty(dataString)) {
                operatorCarriers[mccMnc] = simCarrierName
                return simCarrierName
            }
            val data = JSONObject(dataString)
            // optString gives "" for a missing key, so a miss falls through to simCarrierName and is not
            // cached.
            val assetCarrier = getCarrierFromJsonObject(data, mccMnc)
            if (!TextUtils.isEmpty(assetCarrier)) {
                operatorCarriers[mccMnc] = assetCarrier!!
                return assetCarrier
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return simCarrierName
    }

    private fun readMac(macPath: String): String? {
        var fr: FileReader? = null
        var `in`: BufferedReader? = null
        try {
            fr = FileReader(macPath);
            `in` = BufferedReader(fr, 1024)
            // Only the first line is returned, untrimmed and in the file's own case.
            return `in`.readLine();
        } catch (t: Throwable) {
        } finally {
            try {
                fr?.close()
            } catch (t: Throwable) {
            }
            try {
                `in`?.close()
            } catch (t: Throwable) {
            }
        }
        return null
    }

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        return Settings.System.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Set once by getDeviceId and never cleared, so the identifier request is started at most
     * once.
     */
    private var miitHelper: MiitHelper? = null
    private var deviceId: String? = null
    private var oaid: String? = null
    /**
     * Returns null on the first call because it only starts MiitHelper with a callback. After
     * onIdsAvailable has run, deviceId holds the OAID, or the utdid if the supplier or its OAID is
     * null, and later calls return that. miitHelper is created once, so getDeviceIds is requested
     * only once.
     */
    fun getDeviceId(): String? {
        if (deviceId != null) {
            return deviceId
        }
        if (miitHelper == null) {
            miitHelper = MiitHelper(object :
                MiitHelper.AppIdsUpdater {
                override fun onIdsAvailable(supplier: IdSupplier?) {
                    deviceId = supplier?.oaid ?: UTDevice.getUtdid(Utils.getContext())
                    // oaid stays null when the supplier gives none, while deviceId then holds the
                    // utdid, so getOaid and getDeviceId can differ.
                    oaid = supplier?.oaid
                    KLog.d("-------唯一标识 $supplier ||| utdid=$deviceId")
                }
            })
            // The result arrives later through onIdsAvailable; this call itself returns null
            // whatever getDeviceIds does.
            miitHelper?.getDeviceIds(Utils.getContext())
        }
        return null
    }

    /**
     * Stays null until onIdsAvailable has run, which only happens after getDeviceId has started
     * the request.
     */
    fun getOaid(): String? {
        return oaid
    }

    /**
     * Asks UTDevice on each call, independent of the deviceId field and of the MiitHelper
     * callback.
     */
    fun getUtdid():String{
        return UTDevice.getUtdid(Utils.getContext())
    }

}
