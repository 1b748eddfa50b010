/*
 * Starts CityManagerActivity against StubServer and reads the analytics page calls from the log
 * under the MobclickAgent tag, keeping those for FocusCity_Show. Setup must record only the page
 * start and no upload. Pausing must record the end and lead to an upload under 418 whose first
 * event payload has a non-negative duration.
 */
package com.calsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.calsario.jiashu.UbtUploadTest;
import com.norlavio.sweetweather.main.ui.city.CityManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** A screen's start and end are recorded; its end is reported as its page id with the time shown. */
@RunWith(RobolectricTestRunner.class)
public class PageStatisticsTest {

    @Before
    public void setUp() {
        // The page-end upload is sent to this server and read back through
        // UbtUploadTest.waitForUpload.
        StubServer.start();
    }

    /** The city manager's page calls the analytics stand-in received (it writes them to the log). */
    private static List<String> pageCalls() {
        // Keeps only messages ending in this page id, so calls for other pages do not change the
        // list.
        return ShadowLog.getLogsForTag("MobclickAgent").stream().map(l -> l.msg)
                .filter(m -> m.endsWith(" FocusCity_Show")).collect(Collectors.toList());
    }

    @Test
    public void cityManagerPageStartAndEndAreRecorded() {
        ActivityController<CityManagerActivity> controller = Robolectric.buildActivity(CityManagerActivity.class).setup();
        assertEquals(List.of("onPageStart FocusCity_Show"), pageCalls());
        // An empty result after 300 ms means nothing was uploaded while the screen was only being
        // shown.
        assertEquals("", UbtUploadTest.waitForUpload("418", 300));

        // Pausing alone ends the page; no stop or destroy is needed.
        controller.pause();
        assertEquals(List.of("onPageStart FocusCity_Show", "onPageEnd FocusCity_Show"), pageCalls());
        // Allows up to 10 s for the upload to arrive.
        String upload = UbtUploadTest.waitForUpload("418", 10000);
        // The duration comes from the payload of the first event; it is checked only to be at
        // least 0, since the time shown may be very short.
        JsonObject payload = JsonParser.parseString(upload).getAsJsonObject()
                .getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("payload");
        assertTrue(payload.get("duration").getAsLong() >= 0);
    }
}
