/*
 * Drives the housing search as a user would, against the stub server. Each test opens the main
 * screen, taps the housing entry, and picks the school that a search for "伦敦" finds. It then
 * checks both what the screens show and the parameters of the requests the app sent. The server
 * comes from setUp and is stopped in tearDown. Housing.request returns the newest request on a
 * path, so a check made after the filter reads the filtered list request and not the first one.
 */
package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.RentApartmentDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.RentFilterHouseActivity;
import com.braredex.jinshiliuxue.ui.activity.RentHouseMapActivity;
import com.braredex.jinshiliuxue.ui.activity.RentSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: find housing near a school from the home tab, narrow it with the filter screen, see it on the map. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FindHousingJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        // each test's app starts signed out (the session's fields are static)
        UserSessionManager.clearSession();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the school's houses, after the search picks the school on the home tab's housing entry */
    private Activity housesOfSchool() throws Exception {
        // Launched straight from an intent for MainActivity; the "rent" tap then opens the search
        // screen, which Screen.follow returns.
        Activity main = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screen.click(main, "rent");
        Activity search = Screen.follow(main);
        assertTrue(search instanceof RentSearchActivity);
        Screen.type(search, "ui_search", "伦敦");
        // Row 0 after the search is the school; tapping it keeps the same RentSearchActivity and
        // shows its houses there, which is why the search activity itself is returned as the house
        // list.
        Housing.tapRow(search, "ui_list", 0);
        return search;
    }

    @Test
    public void listBySchoolFilterAndMap() throws Exception {
        Activity search = housesOfSchool();
        // Row 0's school is 6001 in the stub data, and the first list request carries it as
        // schoolId.
        assertEquals("6001", Housing.request(server, "House/houseList").params.get("schoolId"));
        assertTrue(Screen.texts(search.getWindow().getDecorView()).contains("卡姆登两居室整租"));

        // 筛选: the school's price range, then apartments only
        Screen.click(search, "tv_right");
        Activity filter = Screen.follow(search);
        assertTrue(filter instanceof RentFilterHouseActivity);
        // The filter shows the school's upper price as price2; the same 2000 returns below in the
        // price parameter as "0,2000".
        assertEquals("£2000", Screen.texts(Screen.find(filter, "price2")).get(0));
        Screen.click(filter, "rent");
        Screen.click(filter, "btn_view_house");
        // Applying the filter finishes the filter screen and reloads the search list, so the
        // houseList request read next is a newer one than the first.
        assertTrue(filter.isFinishing());
        ApiStubServer.Request list = Housing.request(server, "House/houseList");
        assertEquals("3", list.params.get("typeId"));
        assertEquals("0,2000", list.params.get("price"));
        // The "rent" tap leads to typeId 3, and the distance goes out as its own range; the house
        // shown before no longer appears, so the filtered answer replaced the list.
        assertEquals("0,20", list.params.get("distance"));
        assertFalse(Screen.texts(search.getWindow().getDecorView()).contains("卡姆登两居室整租"));

        // an apartment opens the apartment page, whose map opens the surroundings map page
        Housing.tapRow(search, "ui_list", 0);
        Activity apartment = Screen.follow(search);
        assertTrue(apartment instanceof RentApartmentDetailActivity);
        // Row 0 of the filtered list is apartment 5001, so its page requests houseDetail with hid
        // 5001.
        assertEquals("5001", Housing.request(server, "House/houseDetail").params.get("hid"));
        Screen.click(apartment, "tv_view_map");
        Activity map = Screen.follow(apartment);
        assertTrue(map instanceof RentHouseMapActivity);
        // The map page loads a local asset into its WebView, and the shadow records that URL
        // without fetching anything. Opening the asset checks that the file is really packaged,
        // which the recorded URL alone would not show.
        String page = shadowOf((WebView) Screen.find(map, "webView")).getLastLoadedUrl();
        assertEquals("file:///android_asset/juli-maps.html", page);
        assertNotNull(map.getAssets().open("juli-maps.html"));
    }

    @Test
    public void filterWantsARentType() throws Exception {
        Activity search = housesOfSchool();
        Screen.click(search, "tv_right");
        Activity filter = Screen.follow(search);
        Screen.click(filter, "apt");
        Screen.click(filter, "rent_entire");
        Screen.click(filter, "rent_share");
        Screen.click(filter, "btn_view_house");
        // After these three taps the filter shows a toast asking for a rent type and stays open
        // instead of finishing.
        assertEquals("请选择出租类型", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }
}
