/*
 * Holds crash-screen settings as plain fields. Builder.create copies every field of the config in
 * force into a new object, and the setters change only that copy. apply hands the copy to
 * CustomActivityOnCrash. A builder that is never applied therefore changes nothing, and fields
 * left unset keep their current values.
 */
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

import androidx.annotation.DrawableRes;

/**
 * Settings of the crash handling: whether the crash screen is on, what it shows and where a
 * restart goes. Built with {@link Builder} and stored by {@link Builder#apply()}.
 */
public class CaocConfig {
    private int backgroundMode = 1;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    /**
     * Default gap of 3000 ms between crashes.
     */
    private int minTimeBetweenCrashesMs = 3000;
    /**
     * Boxed, so it stays null until a drawable is given.
     */
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivityClass;

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public static class Builder {
        private CaocConfig config;

        /** Starts from a copy of the config in force. */
        public static Builder create() {
            Builder builder = new Builder();
            // create reads the current config's fields directly, so it needs getConfig to return a
            // config object.
            CaocConfig current = CustomActivityOnCrash.getConfig();
            CaocConfig config = new CaocConfig();
            config.backgroundMode = current.backgroundMode;
            config.enabled = current.enabled;
            config.showErrorDetails = current.showErrorDetails;
            config.showRestartButton = current.showRestartButton;
            config.trackActivities = current.trackActivities;
            config.minTimeBetweenCrashesMs = current.minTimeBetweenCrashesMs;
            config.errorDrawable = current.errorDrawable;
            config.restartActivityClass = current.restartActivityClass;
            builder.config = config;
            return builder;
        }

        /** What a crash in the background does: 0 silent restart, 1 crash screen, 2 plain crash. */
        public Builder backgroundMode(int backgroundMode) {
            // Stored as given, with no check against the three listed values.
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(@DrawableRes Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            // Until this call, none of the builder's settings take effect.
            CustomActivityOnCrash.setConfig(config);
        }
    }
}
