/*
 * Clears DeviceUtils' cached device id, OAID helper and OAID by reflection before each test, then
 * checks how getDeviceId resolves: null at first, the OAID once the helper's OnSupport callback
 * supplies one, and otherwise the utdid after the main looper has run.
 */
package com.calsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calsario.device.DeviceUtils;
import com.calsario.device.MiitHelper;
import com.ut.device.UTDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The first call only asks the OAID SDK; its answer stores the OAID, or the utdid when there is none. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    private static Field field(String name) throws Exception {
        Field f = DeviceUtils.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Before
    public void forgetTheDeviceId() throws Exception {
        // DeviceUtils is a singleton, so these three fields would otherwise keep values from an
        // earlier test.
        for (String name : new String[]{"deviceId", "miitHelper", "oaid"}) {
            field(name).set(DeviceUtils.INSTANCE, null);
        }
    }

    @Test
    public void oaidCallbackStoresTheOaid() throws Exception {
        // The first call returns null and creates the helper that the next line reads.
        assertNull(DeviceUtils.INSTANCE.getDeviceId());
        ((MiitHelper) field("miitHelper").get(DeviceUtils.INSTANCE)).OnSupport(true, () -> "X");
        assertEquals("X", DeviceUtils.INSTANCE.getDeviceId());
    }

    @Test
    public void deviceIdIsNullUntilTheOaidCallbackThenTheUtdid() throws Exception {
        assertNull(DeviceUtils.INSTANCE.getDeviceId());
        // A second call before any callback is still null.
        assertNull(DeviceUtils.INSTANCE.getDeviceId());

        // Running the main looper lets the OAID lookup answer; here it supplies no OAID, so the
        // utdid is stored instead.
        shadowOf(Looper.getMainLooper()).idle();

        String utdid = UTDevice.getUtdid(RuntimeEnvironment.getApplication());
        assertNotNull(utdid);
        assertEquals(utdid, DeviceUtils.INSTANCE.getDeviceId());
        assertNull(DeviceUtils.INSTANCE.getOaid());
    }
}
