/*
 * Loads a template feed ad through the plugin. The params are turned into JSON, and the plugin
 * class is loaded by its Base64-encoded name and created with its no-arg constructor. Its load
 * method is then called with the activity, the JSON and the listener. Further callbacks come from
 * the plugin.
 */
package com.norlavio.mob.shell.business.express;

import android.app.Activity;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

/**
 * 模板信息流广告
 *
 */
public class NativeExpressAd {

    private final Activity mActivity;

    public NativeExpressAd(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 加载模板信息流广告
     *
     * @param params   参数
     * @param listener 广告状态监听
     */
    public void loadNativeExpressAd(ExpressRequestParams params, INativeExpressListener<INativeExpressAdData> listener) {
        // A null params or listener returns at once, and no callback fires.
        if (params == null || listener == null) {
            return;
        }
        String paramsJson = GsonUtils.getInstance().gsonString(params);
        try {
            Class<?> cls = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLm5vcmxhdmlvLm1vYi5wbHVnaW4uZXhwcmVzcy5OYXRpdmVFeHByZXNzQWRPcHRpb25z"));
            Object newInstance = cls.getConstructor().newInstance();
            // The method is found by exact parameter types, and the listener is passed as a plain
            // Object.
            Method method = cls.getDeclaredMethod(Base64Utils.decode("bG9hZE5hdGl2ZUV4cHJlc3NBZA=="), Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(newInstance, mActivity, paramsJson, listener);
        } catch (Exception e) {
            // Any reflection failure, such as the plugin class not loading, is reported as
            // "sdk is not ready".
            e.printStackTrace();
            // This is the only callback sent from here. It runs on the caller's thread.
            listener.onExpressAdFailed("sdk is not ready");
        }
    }
}
