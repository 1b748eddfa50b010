/*
 * Drives PushIntentActivity through Robolectric with deep links that carry a JSON info parameter,
 * and with plain intents, then follows the chain of started activities. On a cold start the link
 * goes to SplashActivity, which passes it on to MainActivity; on a warm start, or with no usable
 * data, it goes straight to MainActivity. In every case shown PushIntentActivity finishes itself,
 * and the chosen tab is read from MainActivity's ViewPager.
 */
package com.brimeto.push.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.norlavio.sweetweather.common.main.MainTabIndex;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.ui.MainActivity;
import com.norlavio.sweetweather.main.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import me.goldze.mvvmhabit.utils.MMKVUtils;

/**
 * The deep link wakeuptheddg://com.norlavio.sweetweather/push?info=<json>.
 */
@RunWith(RobolectricTestRunner.class)
public class PushIntentActivityTest {

    @Before
    public void appNotRunning() {
        // SplashActivity's flag is static, so it is reset before each test to keep a value from an
        // earlier test in the same process from carrying over.
        SplashActivity.hasRun = false;
    }

    private static Intent link(String info) {
        // Uri.encode escapes the JSON so its quotes and braces stay one query value; setClass
        // targets the activity directly instead of resolving the link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("wakeuptheddg://com.norlavio.sweetweather/push?info=" + Uri.encode(info)))
                .setClass(RuntimeEnvironment.getApplication(), PushIntentActivity.class);
    }

    /** The next screen of that class started; MainActivity's pages may start others first. */
    public static Intent next(android.app.Activity activity, Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so intents of other classes are
        // consumed on the way; null when none of the wanted class was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static int selectedTab(ActivityController<MainActivity> main) {
        // The selected tab is the page MainActivity's ViewPager currently shows.
        return main.get().<ViewPager>findViewById(R.id.viewPager).getCurrentItem();
    }

    @Test
    public void coldStartGoesThroughSplashAndMainOpensTheDailyTab() {
        // Stores the agreement flag in MMKV before any screen starts, so the splash screen begins
        // with it already set.
        MMKVUtils.getInstance().encode("hasAgreePermission", true);
        PushIntentActivity push = Robolectric.buildActivity(PushIntentActivity.class, link("{\"jumpType\":1}")).setup().get();
        // The push screen finishes at once after forwarding the link.
        assertTrue(push.isFinishing());

        // SplashActivity hands the link on to MainActivity once its ad fails; MainActivity dispatches it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(push, SplashActivity.class)).setup().get();
        // Five seconds of main-looper time let the splash screen's ad attempt fail so it forwards
        // to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup();
        // MainActivity starts an intent aimed at itself that carries the link; delivering it
        // through newIntent runs the dispatch that picks the tab.
        main.newIntent(next(main.get(), MainActivity.class));
        // jumpType 1 selects the daily tab.
        assertEquals(MainTabIndex.DAILY, selectedTab(main));
        main.pause().stop().destroy();
    }

    @Test
    public void noDataOrUnreadableExtrasGoHome() {
        PushIntentActivity push = Robolectric.buildActivity(PushIntentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushIntentActivity.class)).setup().get();
        // An intent with no link data falls back to the home tab, passed in the index extra.
        assertEquals(MainTabIndex.HOME, next(push, MainActivity.class).getIntExtra("index", -1));
        assertTrue(push.isFinishing());

        push = Robolectric.buildActivity(PushIntentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PushIntentActivity.class).putExtra("extras", "not a jump")).setup().get();
        // An extras string that is not readable JSON also falls back to home.
        assertEquals(MainTabIndex.HOME, next(push, MainActivity.class).getIntExtra("index", -1));
        assertTrue(push.isFinishing());
    }

    @Test
    public void warmStartDispatchesAtOnceAndUnknownJumpsGoHome() {
        // A MainActivity already created and resumed makes this a warm start, so the link skips
        // the splash screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();

        PushIntentActivity push = Robolectric.buildActivity(PushIntentActivity.class, link("{\"jumpType\":1}")).setup().get();
        main.newIntent(next(push, MainActivity.class));
        assertEquals(MainTabIndex.DAILY, selectedTab(main));
        assertTrue(push.isFinishing());

        push = Robolectric.buildActivity(PushIntentActivity.class, link("{\"jumpType\":9}")).setup().get();
        main.newIntent(next(push, MainActivity.class));
        // An unknown jumpType such as 9 moves the tab from daily back to home.
        assertEquals(MainTabIndex.HOME, selectedTab(main));
        assertTrue(push.isFinishing());
        // Tearing MainActivity down ends its lifecycle within this test.
        main.pause().stop().destroy();
    }
}
