/*
 * Drives the airport pick-up booking through the real activities, run under Robolectric against a
 * stub API server. The flow is: sign in, choose the airport, address, flight and time, pick a car
 * and passengers, create the order and reach the payment page. The API requests the stub server
 * recorded are read back to check what each screen sent. The static helpers are shared with
 * TransportOrderJobTest: signing in through the API, tapping list rows, finding a recorded request
 * and reading a TextView by its id name.
 */
package com.braredex.jinshiliuxue.transport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.MainActivity;
import com.braredex.jinshiliuxue.ui.activity.OrderPayActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportOrderActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportSelectCityActivity;
import com.braredex.jinshiliuxue.ui.activity.TransportUseCarInfoActivity;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking an airport pick-up from the home tab, through the choice screens, the car and the payment page. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TransportBookingJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        // The server must be running before a test starts, since signIn and every screen below
        // call it.
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as the login screens do after a successful login: the session, then the user's profile. */
    static void signIn() {
        App app = App.instance;
        // The RxJava observables are made blocking with toBlocking().first(), so the session is
        // stored before the next line runs.
        UserSessionManager.setLogin(app.apiServices.apiService.login("13800000000", Md5Utils.md5("123456"), "86")
                .toBlocking().first().data);
        // The profile request goes out only after the session is set by setLogin above.
        UserSessionManager.setUserInfo(app.apiServices.miscApi.getUserInfo().toBlocking().first().data);
    }

    /** Taps a row of a list as the user does. */
    static void tapRow(Activity activity, String listId, int position) {
        ListView list = (ListView) Screen.find(activity, listId);
        // A fresh row view is built from the adapter and clicked, which fires only click listeners
        // the adapter puts on the row itself. A ListView OnItemClickListener would not be reached
        // this way; the dialog lists below use performItemClick for that.
        list.getAdapter().getView(position, null, list).performClick();
        Screen.settle();
    }

    static ApiStubServer.Request request(ApiStubServer server, String path) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : server.requests()) {
            // Later matches overwrite earlier ones, so the last request for the path wins. The
            // result is null when none was made, and equals is case-sensitive, so the path must be
            // written exactly as sent.
            if (r.path.equals(path)) found = r;
        }
        return found;
    }

    static String text(Activity activity, String id) {
        // The view is looked up by its id name through Screen.find and must be a TextView, or the
        // cast fails.
        return ((TextView) Screen.find(activity, id)).getText().toString();
    }

    /** Picks the offered date and time in the two picker dialogs that select_time opens. */
    static void pickTime(Activity transport) {
        Screen.click(transport, "select_time");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling between the two dialogs lets the time picker become the latest dialog before
        // its positive button is clicked.
        Screen.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    @Test
    public void bookPickUpAndPayUnpaid() throws Exception {
        Activity main = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screen.click(main, "pickup");
        // The pickup tile on the home tab must lead to the booking form, which every later step
        // uses.
        Activity transport = Screen.follow(main);

        // the search button asks a signed-out user to sign in, in a popup
        Screen.click(transport, "search");
        View login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) login.findViewById(R.id.login_num)).setText("13800000000");
        ((TextView) login.findViewById(R.id.login_pass)).setText("123456");
        login.findViewById(R.id.login).performClick();
        Screen.settle();
        assertTrue(UserSessionManager.isLoggedIn());
        // 加载中… is the loading text; after login it must no longer be on the form.
        assertFalse("the form stays usable after signing in", Screen.texts(transport.getWindow().getDecorView()).contains("加载中…"));
        shadowOf(transport).getNextStartedActivity(); // the store choice a new user is asked for

        Screen.click(transport, "start_place");
        Activity airport = Screen.follow(transport);
        // Row 1 of the airport list is expected to be Heathrow T2, which the next assertion reads
        // back into start_place.
        tapRow(airport, "listView1", 1);
        assertEquals("希思罗机场T2", text(transport, "start_place"));

        Screen.click(transport, "arrive_place");
        Activity place = Screen.follow(transport);
        // The address screen starts in the airport's city. Typing 曼 filters the city list, so row
        // 0 is Manchester, and the next lines check it comes back to the address screen.
        assertEquals("伦敦", text(place, "city")); // the airport's city
        Screen.click(place, "city");
        Activity city = Screen.follow(place);
        assertTrue(city instanceof TransportSelectCityActivity);
        Screen.type(city, "search_text", "曼");
        tapRow(city, "listView1", 0);
        assertEquals("曼彻斯特", text(place, "city"));
        // Row 1 of the address list must fill arrive_place with the full street address.
        tapRow(place, "chufadi_listview", 1);
        assertEquals("Gower Street, London WC1E 6BT", text(transport, "arrive_place"));

        Screen.click(transport, "my_flight");
        Activity flights = Screen.follow(transport);
        assertEquals("我的航班", text(flights, "title"));
        assertTrue(Screen.texts(flights.getWindow().getDecorView()).contains("CA937"));
        // The flight list is closed by hand, so the flight number is typed instead of picked from
        // it.
        flights.finish();

        Screen.type(transport, "flight_num", "CA937");
        pickTime(transport);
        Screen.click(transport, "search");
        Activity carInfo = Screen.follow(transport);
        assertTrue(carInfo instanceof TransportUseCarInfoActivity);
        // The price query must carry the airport code of the airport chosen above.
        assertEquals("LHR", request(server, "AirTicket/car/queryCarPrice").params.get("airportCode"));
        assertEquals("经济型5座", text(carInfo, "catTitle"));

        Screen.click(carInfo, "rl_des");
        ListView cars = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick reaches the dialog's item listener. Position 1 switches from the
        // economy car to the seven-seat business car, whose price of 95 is sent below.
        cars.performItemClick(cars.getAdapter().getView(1, null, cars), 1, 1);
        Screen.settle();
        Screen.type(carInfo, "name", "张三");
        Screen.type(carInfo, "phone", "13800000000");
        Screen.click(carInfo, "commit_order");
        ApiStubServer.Request order = request(server, "AirTicket/car/generateOrder");
        assertEquals("CA937", order.params.get("flightNumber"));
        // endGps is the chosen address's latitude and longitude, joined by a comma.
        assertEquals("51.5246,-0.1340", order.params.get("endGps"));
        assertEquals("95", order.params.get("totalPrice"));

        Activity pay = Screen.follow(carInfo);
        assertTrue(pay instanceof OrderPayActivity);
        // Opening the payment page closes the car screen.
        assertTrue(carInfo.isFinishing());
        assertEquals("65.00", text(pay, "pay_price")); // 95 less the 30 coupon
        // Worked number: 65 × 0.006 = 0.39, so paying by Alipay raises the price from 65.00 to
        // 65.39.
        Screen.click(pay, "pay_ali");
        assertEquals("65.39", text(pay, "pay_price")); // and the 0.6% fee on 65
        Screen.click(pay, "pay");
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled payment shows 支付已取消 (payment cancelled) and starts no further activity.
        assertNull("unpaid: no success page", shadowOf(pay).getNextStartedActivity());

        // The order id is taken from the last orderDetail request. Reopening that order must show
        // the business car chosen in the dialog, not the default economy car.
        String id = request(server, "AirTicket/car/orderDetail").params.get("orderId");
        assertEquals("商务型7座", text(Screen.launch(TransportOrderActivity.newIntent(RuntimeEnvironment.getApplication(), id)), "car_model"));
    }

    @Test
    public void emptyFieldsAreAskedFor() throws Exception {
        signIn();
        Activity transport = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), TransportActivity.class));
        Screen.click(transport, "search");
        // The checks come in a fixed order, flight number, then time, then start place, and each
        // toast names only the first field missing.
        assertEquals("请输入航班号", ShadowToast.getTextOfLatestToast());
        Screen.type(transport, "flight_num", "CA937");
        Screen.click(transport, "search");
        assertEquals("请选择用车时间", ShadowToast.getTextOfLatestToast());
        pickTime(transport);
        Screen.click(transport, "search");
        assertEquals("请选择出发地点", ShadowToast.getTextOfLatestToast());
        // Not one of the three searches may open the car screen.
        assertNull(shadowOf(transport).getNextStartedActivity());
    }

    @Test
    public void anotherCarResetsCountsAndLimitsThem() throws Exception {
        signIn();
        Activity transport = Screen.launch(new Intent(RuntimeEnvironment.getApplication(), TransportActivity.class));
        Screen.click(transport, "start_place");
        tapRow(Screen.follow(transport), "listView1", 1);
        Screen.click(transport, "arrive_place");
        tapRow(Screen.follow(transport), "chufadi_listview", 1);
        Screen.type(transport, "flight_num", "CA937");
        pickTime(transport);
        Screen.click(transport, "search");
        Activity carInfo = Screen.follow(transport);

        // the economy car seats 3 passengers besides the driver: a fourth is refused
        for (int i = 0; i < 3; i++) Screen.click(carInfo, "add1");
        // Three taps on add1 bring num1 from 0 to 3.
        assertEquals("3", text(carInfo, "num1"));
        Screen.click(carInfo, "add2");
        // add2 is refused at this point, so num2 stays 0.
        assertEquals("0", text(carInfo, "num2"));

        Screen.click(carInfo, "rl_des");
        android.support.v7.app.AlertDialog cars = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = cars.getListView();
        // Position 1 of the car dialog is again the seven-seat business car.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Screen.settle();
        assertEquals("商务型7座", text(carInfo, "catTitle"));
        // Choosing another car resets the passenger count from 3 back to 1 and shows that car's
        // price of 95.
        assertEquals("1", text(carInfo, "num1"));
        assertEquals("95", text(carInfo, "tatol_price"));

        // the trip details show the chosen car's time
        Screen.click(carInfo, "detail_arrow");
        View details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The trip time must come from the newly chosen car, shown in the popup that detail_arrow
        // opens.
        assertEquals("50分钟", ((TextView) details.findViewById(R.id.time)).getText().toString());
    }
}
