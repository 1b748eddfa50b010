/*
 * Builds and sends analytics events from static state: a configuration, an application context,
 * and one set of shared device fields kept both as a JSONObject and as a MsgCommonParamBean.
 * setConfigure must be called before generateCommonParams or generateCommonBean, because both read
 * the channel from the configuration. novelEvent turns a UBTStatisticBuilder into a JSON body of
 * the form {"common": ..., "events": [...]}. It first tops up empty device fields through
 * appendCommon, then posts the body through UBTUploadManager. networkChanged refreshes the "net"
 * value in both shared copies.
 */
package com.calsario.jiashu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.calsario.device.DeviceUtils;
import com.calsario.jiashu.db.MsgCommonParamBean;
import com.calsario.jiashu.http.StatisticService;
import com.calsario.jiashu.http.UBTUploadManager;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.DensityUtils;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UBTParams {
    /**
     * Shared device fields sent as "common" by novelEvent. generateCommonParams rebuilds them from
     * scratch, and appendCommon fills in the ones still empty.
     */
    protected static JSONObject commonJson;
    /**
     * Bean form of the same device fields; it is created once and then updated in place by
     * generateCommonBean.
     */
    protected static MsgCommonParamBean commonBean;
    protected static UBTConfigure configure;
    /**
     * Context saved by the two generate methods and reused by appendCommon for later lookups.
     */
    private static Context context;

    /**
     * Returns the shared common JSON, rebuilding it first when it or the saved context is missing.
     * It then retries each identifier that is still empty, so a value unavailable at startup can
     * appear in a later event. The notification flag is rewritten on every call, but "net" is not
     * touched here and keeps the value from the last build or networkChanged. Exceptions are
     * printed, and the object is returned as far as it was filled.
     */
    private static JSONObject appendCommon() {
        if (null == commonJson || null == context) {
            generateCommonParams(context);
        }
        try {
            if (TextUtils.isEmpty(commonJson.optString("imei"))) {
                String imei = DeviceUtils.getImei(context, null);
                // An empty lookup is stored as "", so the key exists but the isEmpty check above
                // keeps retrying it on each call.
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
                commonJson.put("imei", imei);
            }
            if (TextUtils.isEmpty(commonJson.optString("v4"))) {
                String imei4 = DeviceUtils.getImei(context, 1);
                if (TextUtils.isEmpty(imei4)) {
                    imei4 = "";
                }
                commonJson.put("v4", imei4);
            }
            if (TextUtils.isEmpty(commonJson.optString("mac"))) {
                String mac = DeviceUtils.getMac(context);
                commonJson.put("mac", mac);
            }
            if (TextUtils.isEmpty(commonJson.optString("carrier"))) {
                String carrier = DeviceUtils.getCarrier(context);
                commonJson.put("carrier", carrier);
            }
            // Unlike imei and v4, v5 is written only when a non-empty id is found, so a missing
            // key keeps being retried.
            if (TextUtils.isEmpty(commonJson.optString("v5"))) {
                String utdid = DeviceUtils.INSTANCE.getDeviceId();
                if (!TextUtils.isEmpty(utdid)) {
                    commonJson.put("v5", utdid);
                }
            }
            // From Android 10 (API 29) on, v2 is filled with the OAID; below that, v3 is filled
            // with the Android ID. Only one of the two is retried, depending on the running
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (TextUtils.isEmpty(commonJson.optString("v2"))
                        && !TextUtils.isEmpty(DeviceUtils.INSTANCE.getOaid())) {
                    commonJson.put("v2", DeviceUtils.INSTANCE.getOaid());
                }
            } else {
                if (TextUtils.isEmpty(commonJson.optString("v3"))) {
                    String id = DeviceUtils.getAndroidId(BaseApplication.getInstance());
                    if (!TextUtils.isEmpty(id)) {
                        commonJson.put("v3", id);
                    }
                }
            }
            boolean notificationsEnabled = NotificationManagerCompat.from(BaseApplication.getInstance()).areNotificationsEnabled();
            commonJson.put("auth_notify", notificationsEnabled ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonJson;
    }


    /**
     * Replaces the shared JSON with a new object on each call and remembers the context. imei and
     * v4 are always present, as an empty string when unavailable. v5, mac, carrier, v2 and v3 are
     * added only when a value is found.
     */
    public static void generateCommonParams(Context context) {
        UBTParams.context = context;
        commonJson = new JSONObject();
        try {
            String imei = DeviceUtils.getImei(context, null);
            String imei4 = DeviceUtils.getImei(context, 1);
            String mac = DeviceUtils.getMac(context);
            String wxh = "";
            Point point = DensityUtils.getWindowWidthHeight();
            wxh += point.x;
            // The screen string is width x height x scale; for example, a 1080 by 2340 window
            // gives "1080x2340x" followed by the scale value.
            wxh = wxh + "x" + point.y + "x" + DensityUtils.getRealAppScale();
            String carrier = DeviceUtils.getCarrier(context);
            boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // Fixed platform code and version strings, sent with every event.
            commonJson.put("p", "6");
            commonJson.put("ver", "1.0.3");
            commonJson.put("imei", TextUtils.isEmpty(imei) ? "" : imei);
            commonJson.put("v4", TextUtils.isEmpty(imei4) ? "" : imei4);
            String utdid = DeviceUtils.INSTANCE.getDeviceId();
            if (!TextUtils.isEmpty(utdid)) {
                commonJson.put("v5", utdid);
            }
            if (!TextUtils.isEmpty(mac)) {
                commonJson.put("mac", mac);
            }
            commonJson.put("device", Build.MODEL);
            commonJson.put("brand", Build.BRAND);
            commonJson.put("os", "Android " + Build.VERSION.RELEASE);
            commonJson.put("screen", wxh);
            if (!TextUtils.isEmpty(carrier)) {
                commonJson.put("carrier", carrier);
            }
            commonJson.put("net", NetworkUtil.getNetworkType());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(DeviceUtils.INSTANCE.getOaid())) {
                    commonJson.put("v2", DeviceUtils.INSTANCE.getOaid());
                }
            } else {
                String id = DeviceUtils.getAndroidId(context);
                if (!TextUtils.isEmpty(id)) {
                    commonJson.put("v3", id);
                }
            }
            // Needs setConfigure first. With no configuration this call throws, the catch below
            // ends the build, and tz and auth_notify are left out.
            commonJson.put("market", configure.getChannel());
            // ZONE_OFFSET is in milliseconds and excludes daylight saving, so dividing by
            // 3,600,000 gives whole hours. UTC+8 gives 28,800,000 / 3,600,000 = 8, and UTC+5:30
            // truncates to 5.
            int zone = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
            commonJson.put("tz", zone);
            commonJson.put("auth_notify", notificationsEnabled ? "1" : "0");//通知权限状态
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the same fields as generateCommonParams into the bean, but keeps an existing bean
     * instead of replacing it. Optional fields whose lookup now comes back empty therefore keep
     * their earlier values.
     */
    public static void generateCommonBean(Context context) {
        UBTParams.context = context;
        if (null == commonBean) {
            commonBean = new MsgCommonParamBean();
        }
        try {
            String imei = DeviceUtils.getImei(context, null);
            String imei4 = DeviceUtils.getImei(context, 1);
            String mac = DeviceUtils.getMac(context);
            String wxh = "";
            Point point = DensityUtils.getWindowWidthHeight();
            wxh += point.x;
            wxh = wxh + "x" + point.y + "x" + DensityUtils.getRealAppScale();
            String carrier = DeviceUtils.getCarrier(context);
            boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

            commonBean.setP("6");
            commonBean.setVer("1.0.3");
            commonBean.setImei(TextUtils.isEmpty(imei) ? "" : imei);
            commonBean.setV4(TextUtils.isEmpty(imei4) ? "" : imei4);
            // v5 here comes from getUtdid, while the JSON copy takes v5 from getDeviceId.
            String utdid = DeviceUtils.INSTANCE.getUtdid();
            if (!TextUtils.isEmpty(utdid)) {
                commonBean.setV5(utdid);
            }
            if (!TextUtils.isEmpty(mac)) {
                commonBean.setMac(mac);
            }
            commonBean.setDevice(Build.MODEL);
            commonBean.setBrand(Build.BRAND);
            commonBean.setOs("Android " + Build.VERSION.RELEASE);
            commonBean.setScreen(wxh);
            if (!TextUtils.isEmpty(carrier)) {
                commonBean.setCarrier(carrier);
            }
            commonBean.setNet(NetworkUtil.getNetworkType());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!TextUtils.isEmpty(DeviceUtils.INSTANCE.getOaid())) {
                    commonBean.setV2(DeviceUtils.INSTANCE.getOaid());
                }
            } else {
                String id = DeviceUtils.getAndroidId(context);
                if (!TextUtils.isEmpty(id)) {
                    commonBean.setV3(id);
                }
            }
            commonBean.setMarket(configure.getChannel());
            int zone = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;
            commonBean.setTz(zone);
            commonBean.setAuthNotify(notificationsEnabled ? "1" : "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setConfigure(UBTConfigure configure) {
        UBTParams.configure = configure;
    }

    /**
     * 设置用户 uid
     */
    public static void setUid(String uid) {
        if (configure != null) {
            configure.setUid(uid);
        }
    }

    /**
     * Call only after both generate methods have run, because both shared copies are written
     * without null checks.
     */
    public static void networkChanged() {
        int net = NetworkUtil.getNetworkType();
        try {
            commonJson.put("net", net);
            commonBean.setNet(net);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public static void novelEvent(UBTStatisticBuilder builder) {
        if (builder == null) {
            return;
        }
        if (configure == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            //公共参数
            JSONObject common = appendCommon();
            //事件 json
            JSONArray events = new JSONArray();
            JSONObject eventItemJson = new JSONObject();
            JSONObject payloadJson = new JSONObject();
            // The payload carries app, cmd and an optional ch from the configuration, the current
            // time in milliseconds, and env "test" in debug mode.
            payloadJson.put("app", configure.getAppId());
            payloadJson.put("cmd", configure.getCmd());
            if (configure != null && !TextUtils.isEmpty(configure.getChannel())) {
                payloadJson.put("ch", configure.getChannel());
            }
            payloadJson.put("ts", System.currentTimeMillis());
            if (configure.isDebug()) {
                payloadJson.put("env", "test");
            }
            if (!TextUtils.isEmpty(builder.getEid())) {
                payloadJson.put("eid", builder.getEid());
            }
            if (!TextUtils.isEmpty(builder.getSrcEid())) {
                payloadJson.put("src_eid", builder.getSrcEid());
            }
            // Extend parameters are written after the fixed keys, so a key such as "eid" or "ts"
            // in the map replaces the value set above.
            Map<String, Object> extendsMap = builder.getExtendMap();
            if (extendsMap != null) {
                Iterator<String> iterator = extendsMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object o = extendsMap.get(key);
                    payloadJson.put(key, o);
                }
            }
            eventItemJson.put("payload", payloadJson);
            // The event type defaults to "1" when the builder leaves it null or empty.
            if (!TextUtils.isEmpty(builder.getEt())) {
                eventItemJson.put("et", builder.getEt());
            } else {
                eventItemJson.put("et", "1");
            }
            events.put(eventItemJson);

            // Final body: {"common": {...}, "events": [{"payload": {...}, "et": ...}]}, with
            // exactly one event.
            object.put("common", common);
            object.put("events", events);
            //body
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            //api
            StatisticService service = UBTUploadManager.getInstance().getDefaultServices(StatisticService.class);
            UBTUploadManager.getInstance().execute(service.uploadEvent(body))
                    .subscribe(response -> {
                        // A null response is logged as a failure, the same as an error from the
                        // stream.
                        if (response == null) {
                            KLog.e("自有上报失败");
                        } else {
                            KLog.d("自有上报成功");
                        }
                    }, throwable -> KLog.e("自有上报失败"));
            KLog.d("Statistic", object.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
