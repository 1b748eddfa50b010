/*
 * Opens the wellness article screen with no server, waits until the no-network status text is
 * shown, and checks that the status container is constrained below the title bar. It then drives
 * the same view model through no-data, content and the loading dialog, checking by visible text
 * which status view is on screen after each call.
 */
package com.brimeto.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.brimeto.base.R;
import com.norlavio.sweetweather.wellness.ui.WellnessArticleContentActivity;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentVM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * A screen's view-model status events reach the status view that
 * BaseActivity lays under the title bar; loading follows showDialog/dismissDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenStatusTest {

    /**
     * Depth-first search for a TextView whose text is exactly the given one and that is shown,
     * meaning it and all its ancestors are visible and attached; null when none matches.
     */
    private static TextView shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void statusEventsSwitchTheScreensStatusView() throws Exception {
        // No server runs: the article request fails as "no network".
        stubserver.StubServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WellnessArticleContentActivity.class)
                .putExtra("id", "1").putExtra("title", "春季养生重在养肝");
        WellnessArticleContentActivity activity =
                Robolectric.buildActivity(WellnessArticleContentActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 8000;
        // Polls for at most 8 s: the request fails off the main thread, so the main looper is
        // idled in 20 ms steps while the test thread sleeps briefly to let that result arrive.
        while (shownText(root, "无网络，请先检查网络连接") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertNotNull(shownText(root, "无网络，请先检查网络连接"));
        View container = activity.findViewById(R.id.view_status_container);
        // The container's top is tied to the title bar's bottom, and after layout the two edges
        // coincide.
        assertEquals(R.id.ctb_title, ((ConstraintLayout.LayoutParams) container.getLayoutParams()).topToBottom);
        assertEquals(activity.findViewById(R.id.ctb_title).getBottom(), container.getTop());

        // With the activity as owner, the provider hands back the ArticleContentVM already held
        // for that activity, so status calls made here reach the screen's observers.
        BaseViewModel viewModel = new ViewModelProvider(activity).get(ArticleContentVM.class);
        viewModel.viewSwitch(BaseViewModel.VIEW_STATUS_NO_DATA);
        // Switching to no-data both shows its text and hides the no-network text, so only one
        // status view is shown at a time.
        assertNotNull(shownText(root, "暂无数据"));
        assertNull(shownText(root, "无网络，请先检查网络连接"));
        viewModel.viewSwitch(BaseViewModel.VIEW_STATUS_CONTENT);
        // The content status hides the no-data view as well.
        assertNull(shownText(root, "暂无数据"));

        // The loading view shows the text passed to showDialog, and dismissDialog hides it again.
        viewModel.showDialog("加载中");
        assertNotNull(shownText(root, "加载中"));
        viewModel.dismissDialog();
        assertNull(shownText(root, "加载中"));
    }
}
