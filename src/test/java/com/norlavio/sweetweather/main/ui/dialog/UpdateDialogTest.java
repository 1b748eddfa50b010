/*
 * Tests the update dialog the main screen shows when the stub server's init-config answer names a
 * newer version. Before each test, old activities are finished, process state is restarted and the
 * stored init config is cleared, so MainActivity asks the server again. The stub's latest version
 * is set with a mode value: 2 gives the forced form and 1 the optional one. find looks for the
 * dialog as a view in the window, and pressBack sends a back key through the activity.
 */
package com.norlavio.sweetweather.main.ui.dialog;

import static com.norlavio.sweetweather.common.network.NetTestSupport.requested;
import static com.norlavio.sweetweather.common.network.NetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norlavio.sweetweather.common.network.NetTestSupport;
import com.norlavio.sweetweather.main.AppInitConfig;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.service.UpdateServices;
import com.norlavio.sweetweather.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.goldze.mvvmhabit.base.AppManager;
import stubserver.StubServer;

/**
 * The app-init answer of the main screen announces a newer version → the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
        NetTestSupport.restartProcessState();
        // Clearing the stored config lets noNewerVersion wait for it to be set again as the sign
        // that the answer arrived.
        AppInitConfig.INSTANCE.updateAppInitConfig(null);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Depth-first search of the view tree for the first UpdateDialog, or null when none is
     * attached.
     */
    private static UpdateDialog find(View view) {
        if (view instanceof UpdateDialog) {
            return (UpdateDialog) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                UpdateDialog found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A back key as the window hands it on: the focused popup sees it first. */
    private static void pressBack(MainActivity activity) {
        // Sends both the down and the up event, as a real key press produces both.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void forcedUpdate_showsServerText_ignoresBack_downloadStartsService() throws Exception {
        // Version code 5, name 1.0.4, mode 2: the forced form, where the later button is hidden.
        StubServer.setLatestVersion("5", "1.0.4", 2);
        // Storage and install permissions are granted before the screen opens, so the download tap
        // below can start the service.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> find(decor) != null);

        UpdateDialog dialog = find(decor);
        assertNotNull(dialog);
        assertEquals("发现新版本", text(dialog, R.id.tv_tip));
        assertEquals("冰甜天气 1.0.4", text(dialog, R.id.tv_title));
        assertTrue(text(dialog, R.id.tv_update_content).startsWith("1. 新增15天空气质量趋势"));
        assertEquals(View.GONE, dialog.findViewById(R.id.stv_download_next).getVisibility());

        pressBack(activity);
        // An always-true condition is used only to give work posted by the key a chance to run
        // before the checks.
        waitUntil(() -> true);
        assertNotNull(find(decor));
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.stv_download_now).performClick();
        waitUntil(() -> true);
        // The service Intent carries the version code, the stub's download URL for it, the MD5 of
        // the stub APK bytes and the forced flag.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateServices.class.getName(), service.getComponent().getClassName());
        assertEquals("5", service.getStringExtra("versionCode"));
        assertEquals("http://127.0.0.1:18089/product/download/weather-5.apk", service.getStringExtra("url"));
        assertEquals(StubServer.md5(StubServer.apkBytes("5")), service.getStringExtra("apkMd5"));
        assertTrue(service.getBooleanExtra("isForcedUpdate", false));
        // The progress dialog is a fragment, so it is found among the support fragments, while the
        // update dialog view has gone from the window.
        boolean progressShown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            progressShown |= f instanceof DownloadDialog;
        }
        assertTrue(progressShown);
        assertNull(find(decor));
    }

    @Test
    public void optionalUpdate_offersLaterAndBackDismisses() throws Exception {
        // Mode 1 gives the optional form with a later button, and back dismisses it without
        // closing the activity.
        StubServer.setLatestVersion("5", "1.0.4", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        waitUntil(() -> find(decor) != null);

        assertEquals("下次再说", text(find(decor), R.id.stv_download_next));
        assertEquals(View.VISIBLE, find(decor).findViewById(R.id.stv_download_next).getVisibility());
        pressBack(activity);
        assertNull(find(decor));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noNewerVersion_noDialog() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no newer version set on the stub, the stored config being filled shows the init
        // answer arrived.
        waitUntil(() -> AppInitConfig.INSTANCE.getAppInitConfig() != null);

        // The request carries the current version code, 4, which is lower than the 5 used in the
        // other tests.
        assertTrue(requested("api/v1/init/config?versionCode=4"));
        assertNull(find(activity.getWindow().getDecorView()));
    }
}
