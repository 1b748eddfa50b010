/*
 * Drives the article page under Robolectric, with StubServer started before each test and stopped
 * after it. Each test builds the activity from an intent that carries an id and a title. It then
 * finds the page's RecyclerView by walking the decor view and polls with await until the
 * asynchronous request has settled. await and findList are static so that the home fragment test
 * can import and reuse them.
 */
package com.norlavio.sweetweather.wellness.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import stubserver.StubServer;

/**
 * The article page shows the title header, the body the server returns for the id and the
 * footer; both ad rows go once their ads fail; the footer's back button closes the page. A failed
 * request leaves only the header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WellnessArticleContentActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Checks the condition, and between checks runs due main-looper tasks and sleeps 10 ms of real
     * time so that work off the looper can progress. It fails once 8000 ms of wall-clock time have
     * passed.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop as well as the test.
                fail("timed out");
            }
            // idleFor runs the main-looper tasks that are queued or posted with delays of up to 20
            // ms, so results posted back to the UI get applied.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTitleHeaderBodyAndFooter() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WellnessArticleContentActivity.class)
                .putExtra("id", "1").putExtra("title", "春季养生重在养肝");
        WellnessArticleContentActivity activity =
                Robolectric.buildActivity(WellnessArticleContentActivity.class, intent).setup().get();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        BindingRecyclerViewAdapter<ArticleContentItemVM> adapter =
                (BindingRecyclerViewAdapter<ArticleContentItemVM>) list.getAdapter();
        // header, ad, body, ad, footer; both ads fail, so their rows are removed
        await(() -> adapter.getItemCount() == 3 && list.getChildCount() == 3);

        // The item types are 0 for the header, 1 for the body and 2 for the footer.
        assertEquals(0, (int) adapter.getAdapterItem(0).getItemType());
        assertEquals("春季养生重在养肝", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(1, (int) adapter.getAdapterItem(1).getItemType());
        String body = ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString();
        assertTrue(body, body.startsWith("春季阳气升发"));
        assertEquals(2, (int) adapter.getAdapterItem(2).getItemType());

        ((ViewGroup) list.getChildAt(2)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedRequestLeavesOnlyTheHeader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WellnessArticleContentActivity.class)
                .putExtra("id", "999").putExtra("title", "春季养生重在养肝");
        RecyclerView list = findList(Robolectric.buildActivity(WellnessArticleContentActivity.class, intent)
                .setup().get().getWindow().getDecorView());
        // Waiting for the server's toast makes sure the request has failed before the rows are
        // counted; the intent's title alone still yields the single header row.
        await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
