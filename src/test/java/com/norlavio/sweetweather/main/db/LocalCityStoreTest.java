/*
 * Drives the LocalCityDao of WeatherDB.instance() through insert, queryAll, sort, updateWeather,
 * queryOnce, has, deleteByCode and count, checking the table after each step. names reduces
 * queryAll to city names so the ordering checks compare plain lists.
 */
package com.norlavio.sweetweather.main.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved cities (table local_city through the checked-in WeatherDB_Impl and LocalCityDao_Impl).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCityStoreTest {

    /**
     * Only code, name and position vary; the fixed 1, 10 and 20 are the weather fields that
     * updateWeather later changes to 9, 12 and 18.
     */
    private static LocalCityEntity city(long adCode, String name, int position) {
        return new LocalCityEntity(adCode, name, null, null, "120.1,30.2", 1, 10, 20, position);
    }

    private static List<String> names(LocalCityDao dao) {
        List<String> names = new ArrayList<>();
        for (LocalCityEntity entity : dao.queryAll()) {
            names.add(entity.getName());
        }
        return names;
    }

    @Test
    public void insertOrderSortUpdateDeleteCount() {
        LocalCityDao dao = WeatherDB.instance().localCityDao();
        dao.insert(city(330100, "杭州", 1));
        dao.insert(city(110000, "北京", 0));
        assertEquals(2, dao.count());
        // Beijing has position 0 and comes first although it was inserted second, so queryAll
        // orders by position, not insertion.
        assertEquals(List.of("北京", "杭州"), names(dao));

        // Adding a saved city again replaces its row.
        dao.insert(city(330100, "杭州市", 1));
        // The count stays 2 because the row with code 330100 is replaced, not added.
        assertEquals(2, dao.count());

        // sort changes only the positions.
        dao.sort(new LocalCityPositionRequest(330100, 0), new LocalCityPositionRequest(110000, 1));
        // Hangzhou now has position 0, and its new name shows the replaced row is the one read
        // back.
        assertEquals(List.of("杭州市", "北京"), names(dao));

        dao.updateWeather(330100, 9, 12, 18);
        LocalCityEntity hangzhou = dao.queryOnce(330100);
        assertEquals(9, hangzhou.getSkycon());
        assertEquals(12, hangzhou.getMin());
        assertEquals(18, hangzhou.getMax());
        // The unchanged coordinate shows updateWeather writes only the three weather fields.
        assertEquals("120.1,30.2", hangzhou.getCoordinate());

        // has answers with an int, 1 while the row exists and 0 after deletion.
        assertEquals(1, dao.has(110000));
        dao.deleteByCode(110000);
        assertEquals(0, dao.has(110000));
        // queryOnce returns null for a code with no row.
        assertNull(dao.queryOnce(110000));
        assertEquals(1, dao.count());
    }
}
