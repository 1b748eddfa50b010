/*
 * Forwards an interstitial request to a plugin class: the params are serialized to JSON with
 * GsonUtils, then a static method found by reflection, with class and method names decoded by
 * Base64Utils, receives the JSON and the listener. Any reflection failure, including the plugin
 * not being loadable yet, is reported to the listener as "sdk is not ready".
 */
package com.norlavio.mob.shell.business.interstitial;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

/**
 * 插屏广告
 *
 */
public class InterstitialAd {


    /**
     * 加载插屏广告
     *
     * @param params   参数
     * @param listener 广告状态监听
     */
    public void loadInterstitialAd(InterstitialAdRequestParams params, InterstitialAdListener listener) {
        // Null params or listener make the call a silent no-op; no callback fires.
        if (params == null || listener == null) {
            return;
        }
        String paramsJson = GsonUtils.getInstance().gsonString(params);
        try {
            // Calls a static plugin method by reflection with the params as JSON.
            Class<?> loadPlugClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmludGVyc3RpdGlhbC5JbnRlcnN0aXRpYWxBZE9wdGlvbnM="));
            // The lookup uses parameter types String and Object, so it fails unless the plugin
            // declares exactly that signature.
            Method loadInterstitialAd = loadPlugClass.getDeclaredMethod(Base64Utils.decode("cmVxdWVzdEludGVyc3RpdGlhbEFk"), String.class, Object.class);
            loadInterstitialAd.setAccessible(true);
            loadInterstitialAd.invoke(null, paramsJson, listener);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown inside the plugin method arrive wrapped in
            // InvocationTargetException and also end here; Errors are not caught.
            listener.onInterstitialAdFailed("sdk is not ready");
        }
    }
}
