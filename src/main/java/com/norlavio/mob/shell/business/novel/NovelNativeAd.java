/*
 * Loads a native ad for the novel reader. The params are serialized to JSON, the listener is
 * wrapped in WrapperNovelAdListener, and a plugin class is instantiated by reflection. Its
 * instance method then receives the activity, the JSON and the wrapper. Any exception along the
 * way reaches the caller's original listener as "sdk is not ready".
 */
package com.norlavio.mob.shell.business.novel;

import android.app.Activity;

import com.norlavio.mob.shell.business.nativead.NativeAdRequestParams;
import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 小说原生广告
 *
 */
public class NovelNativeAd {

    /**
     * 加载信息流广告
     *
     * @param context  上下文
     * @param params   参数
     * @param listener listener
     */
    public void loadNovelNativeAd(Activity context, NativeAdRequestParams params, INovelAdListener<INovelNativeAdData> listener) {
        // All three arguments are required; a missing one makes a silent no-op with no callback.
        if (params == null || listener == null || context == null) {
            return;
        }
        String paramsJson = GsonUtils.getInstance().gsonString(params);
        try {
            WrapperNovelAdListener wrapperListener = new WrapperNovelAdListener(listener);

            Class<?> loadPlugClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5vdmVsLmFkLk5vdmVsTmF0aXZlQWQ="));
            // Requires a public no-argument constructor, and a fresh plugin object is created on
            // every call.
            Constructor<?> constructor = loadPlugClass.getConstructor();
            Object object = constructor.newInstance();
            Method method = loadPlugClass.getDeclaredMethod(Base64Utils.decode("bG9hZE5vdmVsTmF0aXZlQWQ="), Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(object, context, paramsJson, wrapperListener);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure goes straight to the caller's listener, not through the wrapper.
            listener.onNovelAdFailed("sdk is not ready");
        }
    }
}
