/*
 * Checks through StubServer that the push registration POST carries the device id as user_alias,
 * the JPush registration id as reg_id and the default channel type, and that a later register call
 * with a user alias posts again under that alias. It also withholds first the JPush id and then
 * the device id, and checks that nothing is posted until each comes back. PushManagerCenter keeps
 * its channel id in a static field, so each test clears it by reflection before relying on a new
 * lookup.
 */
package com.brimeto.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calsario.device.DeviceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** Once JPush reports its id, the app registers it with the server under the device id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    /**
     * Path of the registration POST, used to count and read the bodies StubServer recorded.
     */
    private static final String REGISTER = "api/v1/system/push/app/register";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // a new process: the channel id PushManagerCenter cached belongs to an earlier test's install
        Field cached = PushManagerCenter.class.getDeclaredField("pushChannelId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void pushChannelIdIsRegisteredUnderTheDeviceId() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The first registration is posted without any call from the test; up to 10 s is allowed
        // for it.
        List<String> posts = waitFor(REGISTER, 1, 10000);
        assertEquals(1, posts.size());
        JsonObject body = JsonParser.parseString(posts.get(0)).getAsJsonObject();
        // The registration made without an explicit alias uses the device id as user_alias.
        assertEquals(DeviceUtils.INSTANCE.getDeviceId(), body.get("user_alias").getAsString());
        assertEquals(JPushInterface.getRegistrationID(ctx), body.get("reg_id").getAsString());
        assertTrue(body.get("reg_id").getAsString().length() > 0);
        assertEquals(PushType.Default.getValue(), body.get("channel_type").getAsString());

        // Clears the recorded posts so that the next wait counts only the register call below.
        StubServer.reset();
        PushManagerCenter.INSTANCE.register(ctx, "u1");
        posts = waitFor(REGISTER, 1, 10000);
        assertEquals("u1", JsonParser.parseString(posts.get(0)).getAsJsonObject().get("user_alias").getAsString());
    }

    @Test
    public void nothingIsPostedUntilChannelIdAndDeviceIdAreThere() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Lets the automatic registration finish first so it cannot arrive after the reset and be
        // counted below.
        waitFor(REGISTER, 1, 10000);
        // JPush has no id yet, as on a first launch: register tries again every 3 s
        Field cached = PushManagerCenter.class.getDeclaredField("pushChannelId");
        cached.setAccessible(true);
        cached.set(null, null);
        SharedPreferences jpush = ctx.getSharedPreferences("jpush_registration", Context.MODE_PRIVATE);
        String regId = jpush.getString("registration_id", "");
        // commit writes the removal synchronously, so it is in place before register reads the id.
        jpush.edit().remove("registration_id").commit();
        StubServer.reset();
        PushManagerCenter.INSTANCE.register(ctx, "u1");
        // No post within 1.5 s shows that register held back while JPush had no id.
        assertTrue(waitFor(REGISTER, 1, 1500).isEmpty());
        jpush.edit().putString("registration_id", regId).commit();
        // Restoring the id lets a retry post; 5 s covers one 3 s retry interval.
        assertEquals(1, waitFor(REGISTER, 1, 5000).size());

        // no device id: the upload is tried again 10 s later
        Field deviceId = DeviceUtils.class.getDeclaredField("deviceId");
        deviceId.setAccessible(true);
        Object id = deviceId.get(DeviceUtils.INSTANCE);
        // The device id is cleared only around this register call and restored in finally, so a
        // failing assertion still leaves DeviceUtils as later steps expect.
        deviceId.set(DeviceUtils.INSTANCE, null);
        try {
            StubServer.reset();
            PushManagerCenter.INSTANCE.register(ctx, "u1");
            assertTrue(waitFor(REGISTER, 1, 1500).isEmpty());
        } finally {
            deviceId.set(DeviceUtils.INSTANCE, id);
        }
        // 12 s covers the 10 s retry, which now finds the restored device id.
        assertEquals(1, waitFor(REGISTER, 1, 12000).size());
    }

    /**
     * Polls StubServer until at least count posts have reached the path or the timeout passes,
     * idling the main looper so posted callbacks run; returns what was recorded, which may be
     * fewer than count.
     */
    static List<String> waitFor(String path, int count, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (StubServer.posted(path).size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        return StubServer.posted(path);
    }
}
