/*
 * Keeps the app's runtime settings in one MMKV file: an AppConfigBean stored as JSON and an
 * environment tag. Each is read lazily into a field on first access and served from memory after
 * that. A single instance is shared through getDefault(). The channel lookup reads the channel
 * packaged into the APK and falls back to a fixed default.
 */
package com.brimeto.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brimeto.base.bean.AppConfigBean;
import com.meituan.android.walle.WalleChannelReader;

import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * @desciption:配置管理工具
 */
public class ConfigManager {

    public enum EnvironmentType {
        //测试  预发布 生产环境
        TEST("test"),
        PRE("pre"),
        PRODUCT("product");

        public String configType;

        EnvironmentType(String configType) {
            this.configType = configType;
        }

        /**
         * Turns a stored tag into an environment. Null or any unknown text maps to PRODUCT, so
         * map("pre") gives PRE while map(null) gives PRODUCT.
         */
        public static EnvironmentType map(String type) {
            if (TextUtils.equals(TEST.configType, type)) {
                return TEST;
            } else if (TextUtils.equals(PRE.configType, type)) {
                return PRE;
            } else if (TextUtils.equals(PRODUCT.configType, type)) {
                return PRODUCT;
            }
            return PRODUCT;
        }
    }

    public String getAppChannel() {
        String channelName = WalleChannelReader.getChannel(Utils.getContext());
        // A package with no channel written into it reports "gf".
        return TextUtils.isEmpty(channelName) ? "gf" : channelName;
    }

    public AppConfigBean getAppConfig() {
        if (config == null) {
            // When nothing is stored the string is null and Gson returns null. The next check
            // replaces that with a bean built from an empty argument, which is then cached like a
            // loaded one.
            String configStr = MMKVUtils.getInstance(configFileName).decodeString(configKey);
            config = gson.fromJson(configStr, AppConfigBean.class);
        }
        if (config == null) {
            config = new AppConfigBean("");
        }
        return config;
    }

    public EnvironmentType getAppEnv() {
        if (env == null) {
            env = EnvironmentType.map(MMKVUtils.getInstance(configFileName).decodeString(envKey));
        }
        return env;
    }

    public void saveAppEnv(EnvironmentType env) {
        MMKVUtils.getInstance(configFileName).encode(envKey, env.configType);
    }

    public void saveConfig(AppConfigBean config) {
        // A null config or an empty serialization leaves both storage and the cached field
        // unchanged.
        if (config == null) {
            return;
        }
        String jsonString = gson.toJson(config);
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        MMKVUtils.getInstance(configFileName).encode(configKey, jsonString);
        this.config = config;
    }

    private static class HOLDER {
        static ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getDefault() {
        return HOLDER.instance;
    }

    private ConfigManager() {
    }

    private final String configFileName = "appConfigFile";
    private static final String envKey = "appEnv";
    private static final String configKey = "appConfig";

    private Gson gson = new Gson();
    private EnvironmentType env;
    private AppConfigBean config;
}
