/*
 * Robolectric tests for OpenFragmentStatePagerAdapter: a ViewPager in a bare FragmentActivity is
 * fed three city names, every page is laid out, and then the list is swapped or shortened. After
 * notifyDataSetChanged and a fresh layout, getCachedFragment shows whether each fragment followed
 * its city to the new position or was removed. The adapter subclass reads the shared cities list,
 * so the tests edit that list before notifying.
 */
package com.brimeto.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home city pager rests on this adapter: after cities are swapped or deleted,
 * each page keeps the fragment of its own city.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFragmentStatePagerAdapterTest {

    /**
     * Mutable copy, because the tests swap and remove entries in place and a bare Arrays.asList
     * list rejects remove.
     */
    private final List<String> cities = new ArrayList<>(Arrays.asList("北京", "上海", "杭州"));
    private ViewPager pager;
    private CityAdapter adapter;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        // A limit of 3 keeps all three pages attached at once, so each position has a cached
        // fragment before any change.
        pager.setOffscreenPageLimit(3);
        activity.setContentView(pager);
        adapter = new CityAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        // The pager only creates page fragments once it has been measured and laid out.
        layout();
    }

    private void layout() {
        // Idling first runs pending fragment transactions; idling after the layout commits the
        // ones the layout itself started.
        shadowOf(Looper.getMainLooper()).idle();
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swappedCitiesKeepTheirPages() {
        // Fragments are captured by position before the change so their identity can be compared
        // afterwards.
        Fragment beijing = adapter.getCachedFragment(0);
        Fragment hangzhou = adapter.getCachedFragment(2);

        // Beijing and Hangzhou trade places, so the list becomes 杭州, 上海, 北京.
        Collections.swap(cities, 0, 2);
        adapter.notifyDataSetChanged();
        layout();

        // assertSame checks that the very same instance moved, not merely that some fragment sits
        // at that slot.
        assertSame(hangzhou, adapter.getCachedFragment(0));
        assertSame(beijing, adapter.getCachedFragment(2));
    }

    @Test
    public void deletedCityLosesItsPageAndTheNextMovesUp() {
        Fragment shanghai = adapter.getCachedFragment(1);
        Fragment hangzhou = adapter.getCachedFragment(2);

        // The list drops to two entries, and 杭州 moves from position 2 to position 1.
        cities.remove("上海");
        adapter.notifyDataSetChanged();
        layout();

        // The deleted city's fragment is removed from the fragment manager, not kept for reuse.
        assertFalse(shanghai.isAdded());
        assertSame(hangzhou, adapter.getCachedFragment(1));
        // Position 2 no longer exists, so nothing is cached there.
        assertNull(adapter.getCachedFragment(2));
        // Only the views of the two remaining pages stay in the pager.
        assertEquals(2, pager.getChildCount());
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    /**
     * Binds the adapter to the test's cities list; getItemData, dataEquals and getDataPosition
     * supply the data that lets the base class match a fragment to its city after the list
     * changes.
     */
    private class CityAdapter extends OpenFragmentStatePagerAdapter<String, Fragment> {
        CityAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets a new fragment; the tests compare instances, not content.
            return new PageFragment();
        }

        @Override
        public String getItemData(int position) {
            // Returns null past the end, for example at position 2 once a deletion leaves two
            // cities.
            return position < cities.size() ? cities.get(position) : null;
        }

        @Override
        public boolean dataEquals(String oldData, String newData) {
            return oldData.equals(newData);
        }

        @Override
        public int getDataPosition(String data) {
            // indexOf gives -1 for a city no longer in the list, as for 上海 after it is removed.
            return cities.indexOf(data);
        }

        @Override
        public int getCount() {
            return cities.size();
        }
    }
}
