/*
 * Loads a splash ad from the plugin, polling until the plugin class can be loaded. loadAd stores
 * the latest params and listener, and when the class is not loadable it posts a delayed message
 * whose handler calls loadAd again with those stored values. After RETRY_MAX_COUNT misses spaced
 * RETRY_DELAY_MILLS apart, it reports failure. A static method forwards the page destroy state to
 * the same plugin class.
 */
package com.norlavio.mob.shell.business.splash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;

import java.lang.reflect.Method;

/**
 * 开屏广告
 *
 */
public class SplashAd {

    public static final String TAG = "splash";


    //重试间隔
    public static final int RETRY_DELAY_MILLS = 400;
    //最大重试次数
    public static final int RETRY_MAX_COUNT = 10;

    public static final int RETRY_MSG_CODE = 1;

    /**
     * Created with a callback but no Looper, so it binds to the constructing thread's looper;
     * constructing SplashAd on a thread without one throws.
     */
    public final Handler mHandler;
    public ISplashAdListener mSplashListener;
    public SplashRequestParams mRequestParams;
    /**
     * Never reset, so it counts across all loadAd calls on one instance; once it reaches 10, any
     * later unready call fails at once.
     */
    public int mRetryCount;

    @SuppressLint("HandlerLeak")
    public SplashAd() {
        mHandler = new Handler(msg -> handleRetryMessage(msg));
    }


    private boolean handleRetryMessage(Message msg) {
        Log.e(TAG, "retry count:" + mRetryCount);
        // The message content is ignored; the retry reuses whatever params and listener the last
        // loadAd stored.
        loadAd(mRequestParams,mSplashListener);
        return true;
    }

    /**
     * 是否已经加载好
     *
     * @return true: 就绪 false: 未就绪
     */
    private boolean checkReady() {
        // Ready means loadPluginClass returned non-null without throwing; loadAdInternal then
        // loads the class again.
        try {
            Class<?> loadClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM="));
            if (loadClass != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private void loadAdInternal(SplashRequestParams params, ISplashAdListener listener) {
        try {
            Class<?> loadPlugClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM="));
            Method loadSplashAd = loadPlugClass.getDeclaredMethod(Base64Utils.decode("bG9hZFNwbGFzaEFk"), Object.class, Object.class);
            loadSplashAd.setAccessible(true);
            // Unlike the other ad types, the params object itself is passed rather than JSON,
            // matching the Object-typed lookup above.
            loadSplashAd.invoke(null, params, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onSplashAdFail("sdk is not ready");
        }
    }

    /**
     * 设置页面销毁状态
     *
     * @param ifDestroy 页面销毁 true： 销毁 false:未销毁
     */
    public static void setPageDestroyState(boolean ifDestroy) {
        try {
            Class<?> loadPlugClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnNwbGFzaC5TcGxhc2hBZE9wdGlvbnM="));
            // The lookup asks for a boxed Boolean parameter; invoke autoboxes the primitive
            // argument to match.
            Method method = loadPlugClass.getDeclaredMethod(Base64Utils.decode("c2V0UGFnZURlc3Ryb3lTdGF0ZQ=="), Boolean.class);
            method.setAccessible(true);
            method.invoke(null, ifDestroy);
        } catch (Exception e) {
            // Failures are only printed; no caller is told.
            e.printStackTrace();
        }
    }


    /**
     * 加载开屏广告
     *
     * @param params   参数
     * @param listener 回调监听
     */
    public void loadAd(SplashRequestParams params, ISplashAdListener listener) {
        if (params == null || listener == null) {
            return;
        }
        this.mSplashListener = listener;
        this.mRequestParams = params;

        // Trace with a plugin that never loads: the first call sees count 0, posts a retry and
        // sets 1; the tenth (count 9) posts the last retry and sets 10. The eleventh, about 4000
        // ms after the first, sees 10 and fails.
        if (checkReady()) {
            Log.e(TAG, "ready");
            loadAdInternal(params, listener);
        } else {
            if (mRetryCount >= RETRY_MAX_COUNT) {
                listener.onSplashAdFail("sdk jar is not ready");
                Log.e(TAG, "sdk jar is not ready");
            } else {
                // Each unready call posts one message, so calling loadAd from outside while a
                // retry is pending queues another, and both run with the newest stored params.
                mHandler.sendEmptyMessageDelayed(RETRY_MSG_CODE, RETRY_DELAY_MILLS);
                ++mRetryCount;
            }
        }
    }
}
