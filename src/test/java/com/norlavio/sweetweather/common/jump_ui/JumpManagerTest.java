/*
 * Dispatches JumpBeans parsed from JSON against a resumed MainActivity and records each outcome in
 * one Results list. For a known jumpType the manager starts MainActivity again with an index
 * extra. The test hands one such intent to the running activity to check the selected ViewPager
 * page. Unknown or missing types end in failure with a null enum.
 */
package com.norlavio.sweetweather.common.jump_ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brimeto.push.ui.PushIntentActivityTest;
import com.google.gson.Gson;
import com.norlavio.sweetweather.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A JumpBean goes to its screen and the result comes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpManagerTest {

    /**
     * Turns each callback into one string with its kind and enum, so a single list shows the order
     * and kind of every outcome.
     */
    private static final class Results implements JumpResultCallback {
        final List<String> seen = new ArrayList<>();

        @Override
        public void success(JumpEnum jumpEnum, Object data) {
            seen.add("success " + jumpEnum);
        }

        @Override
        public void failure(JumpEnum jumpEnum, String msg) {
            seen.add("failure " + jumpEnum + " " + msg);
        }

        @Override
        public void cancel(JumpEnum jumpEnum) {
            seen.add("cancel " + jumpEnum);
        }
    }

    @Test
    public void jumpTypesOpenTheirTabOrFail() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        Results results = new Results();

        // jumpType 1 is the DailyPage entry and asks for tab index 1.
        JumpManager.dispatchJump(main.get(), new Gson().fromJson("{\"jumpType\":1}", JumpBean.class), results);
        Intent next = PushIntentActivityTest.next(main.get(), MainActivity.class);
        assertEquals(1, next.getIntExtra("index", -1));
        // newIntent delivers the intent to the running activity, which is how the index reaches
        // the ViewPager.
        main.newIntent(next);
        assertEquals(1, main.get().<androidx.viewpager.widget.ViewPager>findViewById(
                com.norlavio.sweetweather.main.R.id.viewPager).getCurrentItem());

        JumpManager.dispatchJump(main.get(), new Gson().fromJson("{\"jumpType\":0}", JumpBean.class), results);
        // jumpType 0 is MainPage with index 0; this intent is only inspected, not delivered.
        assertEquals(0, PushIntentActivityTest.next(main.get(), MainActivity.class).getIntExtra("index", -1));

        JumpManager.dispatchJump(main.get(), new Gson().fromJson("{\"jumpType\":9}", JumpBean.class), results);
        // Parsing "{}" leaves jumpType null, so the failure message ends in [null]; both unknown
        // cases report a null enum.
        JumpManager.dispatchJump(main.get(), new Gson().fromJson("{}", JumpBean.class), results);
        assertEquals(List.of("success DailyPage", "success MainPage", "failure null 未知的跳转类型[9]",
                "failure null 未知的跳转类型[null]"), results.seen);
        // Drives the activity through the rest of its lifecycle so it does not stay alive after
        // the test.
        main.pause().stop().destroy();
    }
}
