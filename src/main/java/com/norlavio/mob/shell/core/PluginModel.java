/*
 * Loads the plug-in jar once per process and serves class lookups from it. getInstance builds the
 * singleton. Its constructor gets the jar from MobJarFileUtils, builds a DexClassLoader on the
 * app's class loader and reports success or failure to the MobileAds wrapper listener.
 * loadPluginClass reads only the static loader. The constructor runs once, so a failed load is not
 * retried in the same process.
 */
package com.norlavio.mob.shell.core;

import android.content.Context;

import com.norlavio.mob.shell.MobileAds;
import com.norlavio.mob.shell.protocol.WrapperSdkInitListener;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Loads the private plug-in jar and hands out its classes. Without a loaded jar every class
 * lookup fails with ClassNotFoundException, so each ad request takes its failure path.
 */
public class PluginModel {

    private static volatile PluginModel sInstance;
    /**
     * volatile so that a loader set in the constructor on one thread is seen by loadPluginClass on
     * another.
     */
    private static volatile ClassLoader sClassLoader;

    private PluginModel() {
        WrapperSdkInitListener listener = MobileAds.getWrapperListener();
        try {
            Context context = MobileAds.getContext();
            File jar = MobJarFileUtils.getPrivateFile(context);
            // A null or missing jar reports the failure and returns, leaving sClassLoader null.
            if (jar == null || !jar.exists()) {
                if (listener != null) {
                    listener.onFail("privateFileDir is empty");
                }
                return;
            }
            // The optimized dex lives beside the jar, where MobJarFileUtils.deleteDexFile looks.
            sClassLoader = new DexClassLoader(jar.getAbsolutePath(), jar.getParent(), null, context.getClassLoader());
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Also clears a loader that was already set, for example when the onSuccess callback
            // throws after the loader was built.
            sClassLoader = null;
            if (listener != null) {
                listener.onFail("load jar failed");
            }
        }
    }

    public static PluginModel getInstance() {
        if (sInstance == null) {
            synchronized (PluginModel.class) {
                if (sInstance == null) {
                    sInstance = new PluginModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载插件中的类；插件未就绪时抛出ClassNotFoundException
     */
    public static Class<?> loadPluginClass(String className) throws Exception {
        // Read once into a local, so the null check and the load use the same loader.
        ClassLoader loader = sClassLoader;
        if (loader == null) {
            throw new ClassNotFoundException(className);
        }
        try {
            return loader.loadClass(className);
        } catch (LinkageError e) {
            throw new ClassNotFoundException(className, e);
        }
    }
}
