package com.norlavio.sweetweather.main.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.norlavio.sweetweather.main.ui.dialog.PrivacyPolicyDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the start-up and main-screen tests: the manifest's launcher, the next started
 * activity, and waiting for answers of the stand-in server.
 */
final class StartTestSupport {
    private StartTestSupport() {
    }

    /** Builds the activity the manifest names as launcher, from its launch Intent. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launchApp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return (ActivityController<Activity>) Robolectric.buildActivity(type, launch).setup();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Takes every activity start recorded so far and gives the (latest) one of that type, or null. */
    static Intent startedOf(Class<?> type) {
        Intent found = null;
        Intent intent;
        while ((intent = nextStarted()) != null) {
            if (found == null && intent.getComponent() != null
                    && type.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PrivacyPolicyDialog findPrivacyDialog(Activity activity) {
        return find(activity.getWindow().getDecorView(), PrivacyPolicyDialog.class);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
