/*
 * Tests the city manager screen with a stub server and the real city database. It listens on the
 * RxBus and records every event the screen posts. Cities are seeded through save and the screen is
 * built through open. When a test checks that the home pager follows deletes or reorders, it opens
 * that pager through HomeWeatherTest alongside. Swipe menus and drags are driven through views and
 * the list's item-touch helper rather than touch events, and frame pumps the main looper so layout
 * and posted work run before each assert. The static helpers are shared with the add-city and city
 * page tests.
 */
package com.norlavio.sweetweather.main.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.adapter.HomeCityAdapter;
import com.norlavio.sweetweather.main.bean.bus.ChangeCityViewBus;
import com.norlavio.sweetweather.main.bean.bus.ChangeItemPos;
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus;
import com.norlavio.sweetweather.main.bean.bus.ModifyLocalCityBus;
import com.norlavio.sweetweather.main.db.LocalCityDao;
import com.norlavio.sweetweather.main.db.LocalCityEntity;
import com.norlavio.sweetweather.main.db.WeatherDB;
import com.norlavio.sweetweather.main.ui.HomeWeatherFragment;
import com.norlavio.sweetweather.main.ui.HomeWeatherTest;
import com.norlavio.sweetweather.main.ui.MainActivity;
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;
import stubserver.StubServer;

/** The city manager lists, deletes, reorders, picks the reminder city and locates (the home pager follows). */
@RunWith(RobolectricTestRunner.class)
public class CityManagerActivityTest {
    /**
     * Every object posted on the default RxBus during a test, in posting order; last reads the
     * newest of a given type.
     */
    private final List<Object> posted = new ArrayList<>();
    private Disposable bus;

    @Before
    public void setUp() {
        StubServer.start();
        // Subscribes before any screen opens so no event is missed. tearDown disposes it so
        // subscriptions do not pile up across tests.
        bus = RxBus.getDefault().toObservable(Object.class).subscribe(posted::add);
    }

    @After
    public void tearDown() {
        bus.dispose();
    }

    @Test
    public void deleteRemovesTheCityButNeverTheLastOne() {
        save(330100, "杭州", 0);
        save(110000, "北京", 1);
        HomeCityAdapter pager = pager(HomeWeatherTest.openHome());
        CityManagerActivity activity = open();
        SwipeRecyclerView list = activity.findViewById(R.id.rv_city_list);
        // The row's temperature must read as two integers joined by a tilde and followed by a
        // degree sign; negative values are allowed.
        String range = ((TextView) row(list, 0).findViewById(R.id.tv_city_temp)).getText().toString();
        assertTrue(range, range.matches("-?\\d+~-?\\d+°"));

        // Deleting the first city removes it from the database, the manager list and the home
        // pager, where the remaining city moves to index 0. A removal event carrying its code is
        // posted.
        clickMenu(list, 0, "删除");
        assertEquals(0, dao().has(330100));
        assertEquals(1, pager.getCount());
        assertEquals(0, pager.getPositionByCityCode(110000));
        assertEquals(1, activity.getAdapter().getItemCount());
        ModifyLocalCityBus removed = last(ModifyLocalCityBus.class);
        assertEquals(330100, removed.getCityBean().getAdCode());
        assertTrue(!removed.isAdd());

        // With one city left, the delete is refused with a toast, and both the database row and
        // the list entry stay.
        clickMenu(list, 0, "删除");
        assertEquals("至少需要关注一个城市天气哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao().has(110000));
        assertEquals(1, activity.getAdapter().getItemCount());

        ((View) row(list, 0).findViewById(R.id.cl_city_container).getParent()).performClick();
        // Tapping the parent of a row's container selects that city on the bus and returns to the
        // main screen.
        assertEquals(110000, last(ChangeCityViewBus.class).getAdCode());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dragSavesTheNewOrderOnLeaving() throws Exception {
        save(110000, "北京", 0);
        save(310000, "上海", 1);
        save(330100, "杭州", 5);
        open().finish(); // leaving without dragging writes no order
        // The stored 5 is not renumbered to 2, which shows no order was written.
        assertEquals(5, dao().queryOnce(330100).getPosition());
        HomeCityAdapter pager = pager(HomeWeatherTest.openHome());
        CityManagerActivity activity = open();
        SwipeRecyclerView list = activity.findViewById(R.id.rv_city_list);
        // Two neighbour swaps move 北京 from index 0 to index 2, as the move event reports. The
        // database keeps its old position until the screen is left.
        dragFirstToEnd(list);
        assertEquals(2, last(ChangeItemPos.class).getToPos());
        assertEquals(0, dao().queryOnce(110000).getPosition());

        // Finishing writes the dragged order as positions 0, 1 and 2, and the home pager is
        // reordered to match.
        activity.finish();
        assertEquals(0, dao().queryOnce(310000).getPosition());
        assertEquals(1, dao().queryOnce(330100).getPosition());
        assertEquals(2, dao().queryOnce(110000).getPosition());
        assertEquals(310000, pager.getItemData(0).getCityCode());
        assertEquals(330100, pager.getItemData(1).getCityCode());
        assertEquals(110000, pager.getItemData(2).getCityCode());
    }

    @Test
    public void dragThenLeavingByARowTapKeepsTheOrder() throws Exception {
        save(110000, "北京", 0);
        save(310000, "上海", 1);
        save(330100, "杭州", 2);
        // Keeps the controller so the lifecycle can be ended by hand below.
        ActivityController<CityManagerActivity> manager = Robolectric.buildActivity(CityManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityManagerActivity.class)).setup();
        SwipeRecyclerView list = manager.get().findViewById(R.id.rv_city_list);
        dragFirstToEnd(list);

        ((View) row(list, 0).findViewById(R.id.cl_city_container).getParent()).performClick();
        // MainActivity is singleTask: Android destroys the manager above it without finish().
        manager.pause().stop().destroy();

        // Even without finish, the dragged order reaches the database and the pager.
        HomeCityAdapter pager = pager(HomeWeatherTest.openHome());
        assertEquals(310000, pager.getItemData(0).getCityCode());
        assertEquals(330100, pager.getItemData(1).getCityCode());
        assertEquals(110000, pager.getItemData(2).getCityCode());
        assertEquals(2, dao().queryOnce(110000).getPosition());
    }

    @Test
    public void reminderCityIsStoredAndNotifiedOnlyWithoutLocatedCity() {
        save(110000, "北京", 0);
        save(330100, "杭州", 1);
        CityManagerActivity activity = open();
        SwipeRecyclerView list = activity.findViewById(R.id.rv_city_list);

        // The menu text contains a line break, and find matches it exactly.
        clickMenu(list, 0, "设为\n提醒城市");
        // The chosen city's code is stored as the reminder city. Because no located city exists
        // yet, a notification event is posted and the row shows its tag.
        assertEquals(110000L, WeatherLocalDataHelper.INSTANCE.getNoticeCityCode());
        assertEquals(110000, last(CreateNotifyBus.class).getAdCode());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.stv_tip_tag).getVisibility());
        assertNotNull(find(row(list, 0), "已为\n提醒城市"));

        // Code 0 marks a located city. Once one exists, choosing a reminder city still stores the
        // code but posts no notification event; the event list is cleared first so last sees only
        // new events.
        save(0, "西湖", 2);
        posted.clear();
        clickMenu(list, 1, "设为\n提醒城市");
        assertEquals(330100L, WeatherLocalDataHelper.INSTANCE.getNoticeCityCode());
        assertNull(last(CreateNotifyBus.class));
    }

    @Test
    public void locateFillsTheLocatedRowFromTheServer() {
        save(110000, "北京", 0);
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // With both providers off, the first tap ends in the turn-on-location toast.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        CityManagerActivity activity = open();
        SwipeRecyclerView list = activity.findViewById(R.id.rv_city_list);
        // While no located city is saved, one header row acts as the locate entry.
        assertEquals(1, list.getHeaderCount());

        holder(list, 0).itemView.performClick();
        assertEquals("请在设置中开启定位功能", ShadowToast.getTextOfLatestToast());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With a provider on but no permission, the tap shows the permission prompt, and its close
        // button removes it again.
        holder(list, 0).itemView.performClick();
        View decor = activity.getWindow().getDecorView();
        assertNotNull(decor.findViewById(R.id.stv_open_location_permission));
        decor.findViewById(R.id.iv_close).performClick();
        assertNull(decor.findViewById(R.id.stv_open_location_permission));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Gives the location manager a known position so the server lookup can fill the row.
        HomeWeatherTest.knownPosition(manager);
        holder(list, 0).itemView.performClick();
        // The header disappears once the located city is saved.
        waitUntil(() -> list.getHeaderCount() == 0);

        // The located city is stored under code 0 at position 0 with the server's name and
        // coordinate, and the existing city moves to position 1.
        LocalCityEntity located = dao().queryOnce(0);
        assertEquals("杭州", located.getName());
        assertEquals("120.16,30.28", located.getCoordinate());
        assertEquals(0, located.getPosition());
        assertEquals(1, dao().queryOnce(110000).getPosition());
        assertEquals(2, activity.getAdapter().getItemCount());
        assertEquals(0L, activity.getAdapter().data.get(0).getData().getAdCode());
        assertEquals(0, last(ChangeCityViewBus.class).getAdCode());
    }

    @Test
    public void grantingLocationFromTheDialogAddsOneLocatedRow() {
        save(110000, "北京", 0);
        Application app = RuntimeEnvironment.getApplication();
        HomeWeatherTest.knownPosition(app.getSystemService(LocationManager.class));
        CityManagerActivity activity = open();
        SwipeRecyclerView list = activity.findViewById(R.id.rv_city_list);
        // Without permission the tap opens the prompt, and its open button asks for the
        // permissions.
        holder(list, 0).itemView.performClick();
        activity.getWindow().getDecorView().findViewById(R.id.stv_open_location_permission).performClick();

        // The user allows both location permissions; the dialog reports each of them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The result for the last permission request is delivered by hand, with both permissions
        // granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Waits for two location lookups on the server and a second list entry. The checks below
        // show that the two lookups still leave a single code-0 row.
        waitUntil(() -> StubServer.requests().stream().filter(r -> r.contains("climate/weather/location")).count() == 2
                && activity.getAdapter().getItemCount() > 1);

        assertEquals(2, activity.getAdapter().getItemCount());
        assertEquals(0L, activity.getAdapter().data.get(0).getData().getAdCode());
        assertEquals(110000L, activity.getAdapter().data.get(1).getData().getAdCode());
        assertEquals(1, dao().queryAll().stream().filter(city -> city.getAdCode() == 0).count());
    }

    /**
     * Builds the manager through its full setup lifecycle with an explicit Intent; the add-city
     * test uses it too.
     */
    static CityManagerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(CityManagerActivity.class, new Intent(app, CityManagerActivity.class))
                .setup().get();
    }

    private static HomeCityAdapter pager(HomeWeatherFragment home) {
        // The home fragment's view pager adapter holds the city pages whose order and count the
        // tests compare.
        return (HomeCityAdapter) home.getDataBinding().vp.getAdapter();
    }

    static LocalCityDao dao() {
        return WeatherDB.instance().localCityDao();
    }

    static void save(long adCode, String name, int position) {
        // Every seeded city gets the same coordinate and the temperatures 18 and 27; only code,
        // name and position vary.
        dao().insert(new LocalCityEntity(adCode, name, null, null, "120.1,30.2", 1, 18, 27, position));
    }

    /**
     * Polls the condition for up to 10 s of wall time, pumping the looper and sleeping 20 ms
     * between checks so background work can finish. On timeout it returns without failing, so the
     * caller's asserts report the problem. A last frame runs even when the condition held at once.
     */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        frame();
    }

    /** Runs the main looper through the next frame (layout passes run on frame callbacks). */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Drags the first city down to the end, one neighbour at a time, as a long-press drag does. */
    private static void dragFirstToEnd(SwipeRecyclerView list) throws Exception {
        // The item-touch helper is a private field of the list, so it is read by reflection to
        // reach its move listener.
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        DefaultItemTouchHelper touch = (DefaultItemTouchHelper) helper.get(list);
        // Adapter positions include the header, so the first city sits at header + 0.
        int header = list.getHeaderCount();
        // Two swaps for three cities, 0↔1 then 1↔2, carry the first city to index 2. With more
        // cities it would still stop at index 2.
        for (int step = 0; step < 2; step++) {
            touch.getOnItemMoveListener().onItemMove(holder(list, header + step), holder(list, header + step + 1));
            frame();
        }
    }

    private static RecyclerView.ViewHolder holder(SwipeRecyclerView list, int adapterPosition) {
        frame();
        return list.findViewHolderForAdapterPosition(adapterPosition);
    }

    /** The city row at data position {@code index} (after the header, if shown). */
    private static View row(SwipeRecyclerView list, int index) {
        return holder(list, list.getHeaderCount() + index).itemView;
    }

    /** Taps the swipe-menu item with this text on a city row. */
    private static void clickMenu(SwipeRecyclerView list, int index, String text) {
        View item = find(row(list, index), text);
        // Climbs from the text view to the ancestor tagged with the swipe-menu bridge, the view
        // that handles the menu click. If the text is absent, find returns null and this loop
        // throws.
        while (!(item.getTag() instanceof SwipeMenuBridge)) {
            item = (View) item.getParent();
        }
        item.performClick();
        frame();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string character for
     * character, or null. contentEquals also compares spanned text.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newest posted event of the type, or null when none was posted since the list was
     * last cleared.
     */
    private <T> T last(Class<T> type) {
        T found = null;
        for (Object event : posted) {
            if (type.isInstance(event)) {
                found = type.cast(event);
            }
        }
        return found;
    }
}
