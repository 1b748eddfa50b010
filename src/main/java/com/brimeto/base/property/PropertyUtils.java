package com.brimeto.base.property;

import android.text.TextUtils;

import com.brimeto.base.utils.ConfigManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * The environment settings: the base URL of each environment from assets/env.properties
 * ("&lt;configType&gt;.baseUrl"), and the environment chosen on the environment switch screen.
 */
public class PropertyUtils {
    private static final String FILE_NAME = "env.properties";
    private static Properties properties;

    /**
     * Loads the settings file once.
     */
    public static synchronized void init() {
        if (properties != null) {
            return;
        }
        Properties loaded = new Properties();
        try (InputStream in = Utils.getContext().getAssets().open(FILE_NAME)) {
            loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            KLog.e("PropertyUtils", "cannot read " + FILE_NAME + ": " + e);
        }
        properties = loaded;
    }

    /**
     * The environment stored by ConfigManager.saveAppEnv, or null when none was chosen.
     */
    public static ConfigManager.EnvironmentType environmentMap() {
        String type = MMKVUtils.getInstance("appConfigFile").decodeString("appEnv");
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return ConfigManager.EnvironmentType.map(type);
    }

    /**
     * Base URL of the environment the app runs in (ConfigManager.getAppEnv()).
     */
    public static String getBaseUrl() {
        init();
        return properties.getProperty(ConfigManager.getDefault().getAppEnv().configType + ".baseUrl");
    }
}
