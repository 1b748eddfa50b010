package com.calsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.calsario.device.DeviceUtils;
import com.ut.device.UTDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Job 31: the first call only asks the OAID SDK; its answer (no OAID here) stores the utdid. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void deviceIdIsNullUntilTheOaidCallbackThenTheUtdid() throws Exception {
        for (String name : new String[]{"deviceId", "miitHelper", "oaid"}) {
            Field f = DeviceUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(DeviceUtils.INSTANCE, null);
        }
        assertNull(DeviceUtils.INSTANCE.getDeviceId());
        assertNull(DeviceUtils.INSTANCE.getDeviceId());

        shadowOf(Looper.getMainLooper()).idle();

        String utdid = UTDevice.getUtdid(RuntimeEnvironment.getApplication());
        assertNotNull(utdid);
        assertEquals(utdid, DeviceUtils.INSTANCE.getDeviceId());
        assertNull(DeviceUtils.INSTANCE.getOaid());
    }
}
