package com.norlavio.mob.shell.business.weather;

import android.app.Activity;

import com.norlavio.mob.shell.business.nativead.NativeAdRequestParams;
import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class WeatherNativeAd {
    /**
     * Returns silently when the params, listener or activity is null, so the listener is never
     * called in those cases.
     */
    public void loadWeatherNativeAd(Activity activity, NativeAdRequestParams adRequestParams, IWeatherAdListener<IWeatherNativeAdData> listener) {
        if (adRequestParams == null || listener == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        String params = GsonUtils.getInstance().gsonString(adRequestParams);
        try {
            WrapperWeatherAdListener wrapperWeatherAdListener = new WrapperWeatherAdListener(listener);
            // The class and method names are decoded at runtime. The target must declare
            // loadWeatherNativeAd(Activity, String, Object) and have a public no-arg constructor.
            Class<?> cls = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLndlYXRoZXIuYWQuV2VhdGhlck5hdGl2ZUFk"));
            Object newInstance = cls.getConstructor().newInstance();
            Method method = cls.getDeclaredMethod(Base64Utils.decode("bG9hZFdlYXRoZXJOYXRpdmVBZA=="), Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(newInstance, activity, params, wrapperWeatherAdListener);
        } catch (Exception e) {
            // This catch also receives InvocationTargetException, so errors thrown inside the
            // plugin are reported as "sdk is not ready" too.
            e.printStackTrace();
            listener.onWeatherAdFailed("sdk is not ready");
        }
    }
}
