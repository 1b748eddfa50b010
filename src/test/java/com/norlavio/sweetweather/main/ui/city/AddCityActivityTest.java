/*
 * Exercises the add-city screen against the stub server. It reuses the city manager test's helpers
 * to seed the city database, open the manager and pump the main looper. One test goes from the
 * manager's search button into the add screen. It checks the hot list, the highlighted result,
 * that a stale search answer is dropped, and that tapping a result stores the city and closes the
 * screen. The other test fills the database to ten cities and checks the limit both at the manager
 * button and at a result tap.
 */
package com.norlavio.sweetweather.main.ui.city;

import static com.norlavio.sweetweather.main.ui.city.CityManagerActivityTest.dao;
import static com.norlavio.sweetweather.main.ui.city.CityManagerActivityTest.open;
import static com.norlavio.sweetweather.main.ui.city.CityManagerActivityTest.save;
import static com.norlavio.sweetweather.main.ui.city.CityManagerActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.norlavio.sweetweather.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Hot cities, keyword search with highlight, adding a city and the 10-city limit. */
@RunWith(RobolectricTestRunner.class)
public class AddCityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
    }

    @Test
    public void searchHighlightsTheKeywordAndTapAddsTheCity() {
        // One saved city at position 0, so the added city is expected at position 1.
        save(110000, "北京", 0);
        open().findViewById(R.id.stv_search).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AddCityActivity.class.getName(), started.getComponent().getClassName());
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class, started).setup().get();
        ViewSwitcher switcher = activity.findViewById(R.id.vs_switch);
        // The switcher's first child holds the hot-city list as its second child; the switcher's
        // second child is the search result list.
        RecyclerView hot = (RecyclerView) ((android.view.ViewGroup) switcher.getChildAt(0)).getChildAt(1);
        RecyclerView results = (RecyclerView) switcher.getChildAt(1);
        waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        assertTrue(hot.getAdapter().getItemCount() > 0);

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("杭");
        // Any non-empty keyword switches at once to the result list.
        assertEquals(1, switcher.getDisplayedChild());
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        // With a one-character keyword, exactly one colour span must cover the first character of
        // the matched name, in the main colour.
        TextView name = (TextView) CityManagerActivityTest.find(row(results), "杭州");
        ForegroundColorSpan[] spans = ((Spanned) name.getText()).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(app.getColor(R.color.main_color), spans[0].getForegroundColor());

        search.setText("杭州");
        search.setText(" "); // while that search still runs: its answer must not refill the list
        // Waits a fixed second of wall time, because the thing to prove is that nothing arrives. A
        // blank keyword must leave the hot list shown and the results empty.
        long settled = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(0, results.getAdapter().getItemCount());

        search.setText("杭州");
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        row(results).performClick();
        // The new city goes after the existing one, so its position is 1, and the screen finishes.
        assertEquals(1, dao().queryOnce(330100).getPosition());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTenCitiesNothingMoreIsAdded() {
        for (int i = 0; i < 10; i++) {
            save(100 + i, "城市" + i, i);
        }
        open().findViewById(R.id.stv_search).performClick();
        // With ten cities the manager refuses to open the add screen at all, so no Activity was
        // started.
        assertEquals(app.getString(R.string.main_over_city_limit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Opening the add screen directly checks that the limit also holds when a result is
        // tapped.
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class,
                new Intent(app, AddCityActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("杭州");
        RecyclerView results = (RecyclerView) ((ViewSwitcher) activity.findViewById(R.id.vs_switch)).getChildAt(1);
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        // Clears the earlier toast so the assertion below sees only the one raised by the tap.
        ShadowToast.reset();
        row(results).performClick();
        assertEquals(app.getString(R.string.main_over_city_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(10, dao().count());
        // has gives 0 for the tapped city, so it was not stored and the count stays at 10.
        assertEquals(0, dao().has(330100));
    }

    /**
     * Pumps one frame first so the list has laid out and a view holder exists for position 0.
     */
    private static android.view.View row(RecyclerView list) {
        CityManagerActivityTest.frame();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
