/*
 * Starts StubServer, waits until the statistics layer has been initialised against the Robolectric
 * application, then posts one event and polls the bodies the server received on its statistics
 * path. The test checks the event's own payload and the shared common block of the same uploaded
 * JSON body. waitForUpload is public and static so other tests can use the same polling.
 */
package com.calsario.jiashu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import stubserver.StubServer;

/** After app start (statistics init), an event reaches the server with the common block. */
@RunWith(RobolectricTestRunner.class)
public class UbtUploadTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void eventIsUploadedWithPayloadAndChannel() throws Exception {
        // the common block is built by this start-up's background phase (StatisticsUtils.initConfig)
        Field context = UBTParams.class.getDeclaredField("context");
        context.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        // Loops until the field holds this test's application and commonJson carries auth_notify;
        // after 5 seconds the loop ends either way and the steps below run anyway.
        while ((context.get(null) != RuntimeEnvironment.getApplication() || !UBTParams.commonJson.has("auth_notify"))
                && System.currentTimeMillis() < end) {
            // Idling the main looper runs work posted to it, while the sleep gives background
            // threads time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        UBTAgent.onEventPost("413", "406", Collections.singletonMap("city", "杭州"));

        // On timeout waitForUpload returns "", which Gson parses to JSON null, so getAsJsonObject
        // throws here instead of an assertion failing.
        JsonObject body = JsonParser.parseString(waitForUpload("413", 10000)).getAsJsonObject();
        JsonObject event = body.getAsJsonArray("events").get(0).getAsJsonObject();
        JsonObject payload = event.getAsJsonObject("payload");
        assertEquals("413", payload.get("eid").getAsString());
        assertEquals("406", payload.get("src_eid").getAsString());
        assertEquals("杭州", payload.get("city").getAsString());
        assertEquals("gf", payload.get("ch").getAsString());
        assertEquals("1", event.get("et").getAsString());
        JsonObject common = body.getAsJsonObject("common");
        assertEquals("gf", common.get("market").getAsString());
        assertEquals("6", common.get("p").getAsString());
    }

    /** The body of the first statistics upload whose payload has this eid, or "" after the timeout. */
    public static String waitForUpload(String eid, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (String p : StubServer.posted(StubServer.STATISTICS_PATH)) {
                // Matching is textual on the compact pair, e.g. eid 413 is found by the substring
                // "eid":"413", so a body serialised with spaces around the colon would not match.
                if (p.contains("\"eid\":\"" + eid + "\"")) {
                    return p;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The method declares no checked exceptions, so an interrupt is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return "";
    }
}
