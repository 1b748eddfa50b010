/*
 * Launches the manifest's launcher activity under Robolectric and checks where each start-up
 * choice leads. Those choices are the privacy dialog and its links, the permission request after
 * agreeing, and the stored consent flag. They also cover the uploaded statistics event and which
 * MainActivity Intent gets started, with or without its extra. Each test starts with AppManager's
 * activities finished and the local server running, and the server is stopped afterwards. Consent
 * is read from the MMKV key "hasAgreePermission", so a test that stores it changes the path
 * SplashActivity takes. Time is moved on by idling the main looper, not by sleeping.
 */
package com.norlavio.sweetweather.main.ui;

import static com.norlavio.sweetweather.main.ui.StartTestSupport.findPrivacyDialog;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.idleFor;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.launchApp;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.startedOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norlavio.mob.shell.business.splash.ISplashAdListener;
import com.norlavio.sweetweather.common.ui.WebViewActivity;
import com.norlavio.sweetweather.main.AppInitConfig;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.ui.dialog.PrivacyPolicyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import stubserver.StubServer;
import com.calsario.jiashu.UbtUploadTest;

/**
 * Privacy consent on a fresh install, the splash ad's failure and dismissal paths
 * for a returning user, and the authorization screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void forgetEarlierActivities() {
        // Finishes the activities an earlier test left in AppManager's list, so getCurrentActivity
        // and the finishing checks only see this test's activities.
        AppManager.getAppManager().finishAllActivity();
        // Started before each test so the app's network calls are answered; stopServer stops it
        // after each test, whether it passed or failed.
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Answers the activity's most recent permission request the way the system would, giving one
     * result to every permission it asked for. The request code and names come from Robolectric's
     * record of the last requestPermissions call, so this must only be called after a request was
     * made. It then idles the looper 10 ms so work posted by the callback runs.
     */
    private static void answerAll(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // For example, four requested permissions and PERMISSION_DENIED give an array of four -1
        // values.
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idleFor(10);
    }

    /** Consent on a fresh install, then the splash ad on the next launch. */
    @Test
    public void consentWithEveryPermissionDeniedOpensMainAndTheNextLaunchGoesThroughTheAd() throws Exception {
        // AppInitConfig keeps its store for the process, so launches are counted from here.
        int launches = AppInitConfig.INSTANCE.getLaunchCount();
        // launchApp builds whatever activity the manifest names as launcher, which must be
        // SplashActivity; each launch raises AppInitConfig's count by exactly one.
        Activity splash = launchApp().get();
        assertTrue(splash instanceof SplashActivity);
        assertEquals(launches + 1, AppInitConfig.INSTANCE.getLaunchCount());
        // The dialog is searched for in the decor view tree, so it is a view inside the activity's
        // own window.
        PrivacyPolicyDialog dialog = findPrivacyDialog(splash);
        assertNotNull(dialog);
        // Back and a tap on the dimmed layer outside the dialog are ignored.
        splash.onBackPressed();
        // A click on the dialog's root view stands for the tap outside; assertSame shows the same
        // dialog instance is still attached.
        dialog.performClick();
        assertSame(dialog, findPrivacyDialog(splash));
        assertFalse(splash.isFinishing());

        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog's text must carry exactly two clickable spans; the second one starts
        // WebViewActivity with the agreement page in its "url" extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        // startedOf drains every recorded start, so later calls only see starts made after this
        // point.
        Intent web = startedOf(WebViewActivity.class);
        assertEquals("https://static.weather.example/weather/agreement.html", web.getStringExtra("url"));

        // Without consent no ad is asked for, so nothing moves on by itself.
        idleFor(6000);
        // 6000 ms of looper time is longer than the roughly 5 s after which the second launch
        // reaches MainActivity, so the open dialog alone holds the splash screen.
        assertNull(startedOf(MainActivity.class));

        dialog.findViewById(R.id.stv_agree).performClick();
        // Agreeing asks for four permissions in one request.
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        answerAll(splash, PackageManager.PERMISSION_DENIED);

        Intent main = startedOf(MainActivity.class);
        // The default of true makes this fail if the extra were missing, so the extra must be
        // present and false.
        assertFalse(main.getBooleanExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG, true));
        assertTrue(splash.isFinishing());
        assertTrue(MMKVUtils.getInstance().decodeBoolean("hasAgreePermission", false));
        // 同意 is statistics event 464, uploaded to the server with the channel as market
        assertTrue(UbtUploadTest.waitForUpload("464", 10000).contains("\"market\":\"gf\""));

        // Second launch: no dialog; the splash ad fails after its retries (about 4 s) and
        // MainActivity opens without the extra.
        Activity again = launchApp().get();
        // Consent is now stored, so the second launch shows no dialog.
        assertNull(findPrivacyDialog(again));
        assertEquals(launches + 2, AppInitConfig.INSTANCE.getLaunchCount());
        // MainActivity must not be started at 3000 ms but must be by 5000 ms, which brackets when
        // the ad gives up.
        idleFor(3000);
        assertNull(startedOf(MainActivity.class));
        idleFor(2000);
        Intent afterAd = startedOf(MainActivity.class);
        // The ad path starts MainActivity without KEY_CAN_SHOW_GPS_DIALOG at all, unlike the
        // consent path.
        assertFalse(afterAd.hasExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG));
        assertTrue(again.isFinishing());
    }

    /** The ad dismissed while the app is in the background → MainActivity opens on return. */
    @Test
    public void adDismissedInTheBackgroundOpensMainOnReturn() throws Exception {
        // Storing consent first skips the dialog, so the splash screen goes straight to the ad.
        MMKVUtils.getInstance().encode("hasAgreePermission", true);
        ActivityController<Activity> splash = launchApp();
        ISplashAdListener listener = null;
        // Looks for SplashActivity's ad listener among its numbered inner classes, from $1 up to
        // $9, taking the first one that implements ISplashAdListener. It is built through its
        // first declared constructor, with the activity as the outer instance. The numbered
        // classes must exist up to the match, or Class.forName throws ClassNotFoundException.
        for (int i = 1; listener == null && i < 10; i++) {
            Class<?> type = Class.forName(SplashActivity.class.getName() + "$" + i);
            if (ISplashAdListener.class.isAssignableFrom(type)) {
                Constructor<?> make = type.getDeclaredConstructors()[0];
                make.setAccessible(true);
                listener = (ISplashAdListener) make.newInstance(splash.get());
            }
        }
        // Pausing first puts the activity in the background, so the dismissal must wait until
        // resume before starting MainActivity.
        splash.pause();
        listener.onSplashAdDismissed();
        assertNull(startedOf(MainActivity.class));
        splash.resume();
        assertNotNull(startedOf(MainActivity.class));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void disagreeEndsEveryActivity() throws Exception {
        Activity splash = launchApp().get();
        findPrivacyDialog(splash).findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        // A null current activity shows that every activity AppManager tracks was finished, not
        // only the splash screen.
        assertNull(AppManager.getAppManager().getCurrentActivity());
        assertFalse(MMKVUtils.getInstance().decodeBoolean("hasAgreePermission", false));
    }

    /** Unticking location and phone leaves only storage to ask for. */
    @Test
    public void authorizationScreenAsksOnlyForTheTickedPermissions() {
        // Built directly from an explicit Intent, without going through the splash screen.
        Activity page = Robolectric.buildActivity(RequestPermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class)).setup().get();
        // Each click unticks that permission's row, so only the storage row stays ticked.
        page.findViewById(R.id.in_location_permission).performClick();
        page.findViewById(R.id.in_phone_permission).performClick();
        page.findViewById(R.id.stv_agree_permission).performClick();

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // With every permission granted, the result is the same as after a denial: MainActivity
        // gets the extra set to false, and consent is stored.
        answerAll(page, PackageManager.PERMISSION_GRANTED);
        Intent main = startedOf(MainActivity.class);
        assertFalse(main.getBooleanExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG, true));
        assertTrue(MMKVUtils.getInstance().decodeBoolean("hasAgreePermission", false));
    }
}
