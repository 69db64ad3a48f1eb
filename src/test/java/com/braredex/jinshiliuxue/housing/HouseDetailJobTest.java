/*
 * Checks the house and apartment detail pages against the stub server's data. It covers what the
 * pages show, which screens their taps open, and the sign-in and share flow. Each test starts
 * signed out with the server from setUp. It opens its page either straight from an intent or
 * through Housing.openHouse, then reads views by their id names through Screen.
 */
package com.braredex.jinshiliuxue.housing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.braredex.jinshiliuxue.ui.activity.BrokerActivity;
import com.braredex.jinshiliuxue.ui.activity.RentApartmentDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.RentHouseDetailActivity;
import com.braredex.jinshiliuxue.ui.activity.RentHouseFacilityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the house and apartment pages: images, facilities, nearby houses, contact and share. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HouseDetailJobTest {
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

    @Test
    public void apartmentShowsRoomsFacilitiesNearbyAndBroker() throws Exception {
        // Apartment 5001 at school 6001, launched straight from its intent without going through
        // the search.
        Activity apartment = Screen.launch(RentApartmentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "5001", "6001"));
        List<String> shown = Screen.texts(apartment.getWindow().getDecorView());
        assertTrue(shown.contains("1/1"));
        assertTrue(shown.contains("豪华单人间"));
        assertTrue(shown.contains("尤斯顿学生公寓"));

        Screen.click(apartment, "facility_layout");
        Activity facilities = Screen.follow(apartment);
        assertTrue(facilities instanceof RentHouseFacilityActivity);
        assertTrue(Screen.texts(facilities.getWindow().getDecorView()).contains("健身房"));

        // Tapping the apartment name is what opens the broker page; its contact email comes from
        // the stub data.
        Screen.click(apartment, "apartment_name");
        Activity broker = Screen.follow(apartment);
        assertTrue(broker instanceof BrokerActivity);
        assertTrue(Screen.texts(broker.getWindow().getDecorView()).contains("chen@example.com"));

        ListView nearby = (ListView) Screen.find(apartment, "near_house_list");
        // The nearby row is built by calling the adapter directly and then clicked. The intent it
        // starts is read from the shadow instead of being followed, and its hid may be 5002 or
        // 5003, so the order of nearby houses does not matter.
        nearby.getAdapter().getView(0, null, nearby).performClick();
        Intent next = shadowOf(apartment).getNextStartedActivity();
        assertEquals(RentApartmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("hid").matches("500[23]"));
    }

    @Test
    public void houseShowsPriceInYuanAndIndoorAndCommunityFacilities() throws Exception {
        // Row 1 of the school's list is a whole house, so openHouse lands on
        // RentHouseDetailActivity and not on the apartment page.
        Activity house = Housing.openHouse(1);
        assertTrue(house instanceof RentHouseDetailActivity);
        // After a tap on the price, the same view shows the amount in yuan per month, ¥16700.
        Screen.click(house, "house_price");
        assertEquals("¥16700/月", Screen.texts(Screen.find(house, "house_price")).get(0));
        Screen.click(house, "facility_content_layout");
        // The facility page opened from the house lists both indoor items and community items.
        List<String> shown = Screen.texts(Screen.follow(house).getWindow().getDecorView());
        assertTrue(shown.contains("无线网络"));
        assertTrue(shown.contains("超市"));
    }

    /** a promoter (mySpoken, fetched by the main screen on sign-in) shares a house by message with its link */
    @Test
    public void promoterSharesAHouse() throws Exception {
        Activity house = Housing.openHouse(1);
        // Counted before signing in, so that the count after the sign-in reload can be compared
        // against it.
        int icons = ((ViewGroup) Screen.find(house, "facility_content_layout")).getChildCount();
        // Tapped while signed out, the action button shows the login popup that signInOnPopup
        // fills in and submits.
        Screen.click(house, "action");
        Housing.signInOnPopup();
        // 登录后页面重新加载，设施图标不会重复
        assertEquals(icons, ((ViewGroup) Screen.find(house, "facility_content_layout")).getChildCount());

        // A new page from the same intent is created after sign-in, so it is built with the
        // signed-in session.
        house = Screen.launch(house.getIntent());
        Screen.click(house, "share");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share sheet's message option starts an SENDTO intent, which is read from the shadow
        // and not followed.
        sheet.findViewById(R.id.message).performClick();
        Intent sms = shadowOf(house).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body must hold the link for house 5004 at school 6001 with its src_host
        // parameter; the body itself is passed as the failure message.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("house/rent/5004/6001?src_host=10001"));
    }
}
