/*
 * Each test starts UpdateServices with url, apkMd5 and versionCode extras, waits for a toast text,
 * and then checks the file, the RxBus progress events and the install intent. The fields are set
 * per test instance: the url carries StubServer's port, and the target file is last-105.apk in
 * UpdateHelper's download directory.
 */
package com.norlavio.sweetweather.main.service;

import static com.norlavio.sweetweather.common.network.NetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brimeto.base.eventbean.DownloadEvent;
import com.norlavio.sweetweather.main.utils.UpdateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.FileUtils;
import stubserver.StubServer;

/**
 * The update service downloads the server's apk to last-&lt;versionCode&gt;.apk, checks its
 * MD5 and installs it; a wrong MD5 or a failed download is reported and nothing is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run before setUp, so the port is read before the server starts.
     */
    private final String url = "http://127.0.0.1:" + StubServer.port() + "/product/download/weather-105.apk";
    private final File apk = new File(UpdateHelper.getDownloadDir(app), "last-105.apk");

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * The isForcedUpdate extra is added only when forced is true, so the non-forced intents lack
     * it entirely.
     */
    private void download(String md5, boolean forced, String expectedToast) throws Exception {
        Intent intent = new Intent(app, UpdateServices.class)
                .putExtra("url", url).putExtra("apkMd5", md5).putExtra("versionCode", "105");
        if (forced) {
            intent.putExtra("isForcedUpdate", true);
        }
        // Starts the command with flags 0 and start id 1.
        Robolectric.buildService(UpdateServices.class, intent).create().startCommand(0, 1);
        // waitUntil gives up after 10 seconds; the assertion then reports the toast actually
        // shown.
        waitUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedUpdate_downloadsChecksAndInstalls() throws Exception {
        // The MD5 of the bytes the server serves for version 105, so the service's check passes.
        String md5 = StubServer.md5(StubServer.apkBytes("105"));
        List<DownloadEvent> events = new CopyOnWriteArrayList<>();
        // Subscribing before the download starts collects every progress event; the copy-on-write
        // list allows adds from another thread while the test reads it.
        Disposable subscription = RxBus.getDefault().toObservable(DownloadEvent.class).subscribe(events::add);

        download(md5, true, "文件下载成功！");
        subscription.dispose();

        assertEquals(md5, FileUtils.getFileMD5(apk));
        // The event before the last one is the one checked for the full size and 100 percent
        // progress.
        DownloadEvent last = events.get(events.size() - 2);
        // The download is 200 * 1024 = 204,800 bytes.
        assertEquals(200 * 1024, last.getApkSize());
        assertEquals(100, last.getApkCurrentProgress());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("last-105.apk"));
    }

    @Test
    public void wrongMd5OrFailedDownload_installsNothing() throws Exception {
        // An MD5 that does not match the served file gives the error toast and no install intent.
        download("0123456789abcdef0123456789abcdef", false, "文件下载出错！");
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the server stopped the request fails; the MD5 is correct this time, so only the
        // transport failure differs from the first case.
        StubServer.stop();
        download(StubServer.md5(StubServer.apkBytes("105")), false, "文件下载失败！");
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
