package com.norlavio.sweetweather.wellness.ui;

import static com.norlavio.sweetweather.wellness.ui.WellnessArticleContentActivityTest.await;
import static com.norlavio.sweetweather.wellness.ui.WellnessArticleContentActivityTest.findList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norlavio.sweetweather.common.main.MainTabIndex;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.ui.MainActivity;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import stubserver.StubServer;

/**
 * The 养生 tab of the main screen. Without the server it shows the no-network view; 刷新试试
 * with the server back lists its articles in order, each ad row gone after its ad fails, the footer
 * last; showing the tab again asks nothing; tapping an article opens its page, and back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class WellnessHomeFragmentTest {

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static long listRequests() {
        return StubServer.requests().stream().filter(r -> r.endsWith("climate/weather/health")).count();
    }

    @Test
    public void wellnessTabListsTheServersArticles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        Fragment wellness = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WellnessHomeFragment) {
                wellness = f;
            }
        }
        View root = wellness.getView();
        await(() -> findText(root, "刷新试试") != null);

        StubServer.start();
        findText(root, "刷新试试").performClick();
        RecyclerView list = findList(root);
        BindingRecyclerViewAdapter<ArticleListItemVM> adapter =
                (BindingRecyclerViewAdapter<ArticleListItemVM>) list.getAdapter();
        // 10 articles, an ad row after the 4th and the 8th (removed once the ad fails), the footer
        await(() -> adapter.getItemCount() == 11 && list.getChildCount() == 11);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            assertEquals(0, adapter.getAdapterItem(i).getItemType());
            titles.add(adapter.getAdapterItem(i).getObData().get().getTitle());
        }
        assertEquals("春季养生重在养肝", titles.get(0));
        assertEquals("夏季防暑小常识", titles.get(1));
        assertEquals(1, adapter.getAdapterItem(10).getItemType());

        long asked = listRequests();
        pager.setCurrentItem(MainTabIndex.DAILY); // not the home tab: it asks for the list itself while it has none
        pager.setCurrentItem(2);
        assertEquals(asked, listRequests());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !WellnessArticleContentActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("春季养生重在养肝", next.getStringExtra("title"));

        // back closes the article page; the list under it is as it was
        WellnessArticleContentActivity page = Robolectric.buildActivity(WellnessArticleContentActivity.class, next).setup().get();
        page.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(11, adapter.getItemCount());
        assertEquals(asked, listRequests());
    }
}
