/*
 * Robolectric tests call the app's API service interfaces directly and block on each RxJava
 * observable, so every reply is checked in line. The stub server logs each request, and two
 * helpers scan that log by exact path: one returns the last match, the other counts matches.
 * Teardown clears the user session as well as stopping the server, because one test stores a login
 * that would otherwise add a token to later requests.
 */
package com.braredex.jinshiliuxue.network;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.AppConfig;
import com.braredex.jinshiliuxue.data.Data;
import com.braredex.jinshiliuxue.data.Login;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.DesUtils;
import com.braredex.jinshiliuxue.util.Md5Utils;
import com.braredex.jinshiliuxue.util.UserSessionManager;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The client every screen calls through (App.apiServices), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ApiManagerTest {
    private App app;
    private ApiStubServer server;

    @Before
    public void setUp() {
        app = Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        UserSessionManager.clearSession();
        server.stop();
    }

    /**
     * Scans the whole log so that later matches overwrite earlier ones, leaving the newest.
     * Returns null when no request had this path.
     */
    private ApiStubServer.Request last(String path) {
        ApiStubServer.Request found = null;
        for (ApiStubServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }

    /**
     * The cache test compares this count before and after a call to tell a cache hit from a
     * network call.
     */
    private int count(String path) {
        int n = 0;
        for (ApiStubServer.Request r : server.requests()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** Each request carries the app's parameters and signed headers; after login, the user's token. */
    @Test
    public void requestsCarryParamsSignedHeadersAndToken() {
        // Logs in with the md5 of the password. toBlocking().single() waits for the one reply and
        // returns its Data.
        Data<Login> login = app.apiServices.apiService.login("13800000000", Md5Utils.md5("123456"), "86")
                .toBlocking().single();
        ApiStubServer.Request r = last("buser/user/Login");
        assertEquals("13800000000", r.params.get("username"));
        assertEquals("91_android.org.jinshi", r.params.get("src"));
        assertEquals("4", r.params.get("sourceApp"));
        Headers h = r.headers;
        // The action header is the full URL, the flight base URL followed by the path.
        assertEquals(AppConfig.flightBaseUrl + "buser/user/Login", h.getFirst("X-ACTION-NAME"));
        assertFalse(app.channel.isEmpty());
        assertEquals(app.channel, h.getFirst("X-Uhouzz-Device-ID"));
        // The signature is rebuilt from the action, the channel and the request time headers, in
        // that order, and DES-encrypted with the key. A change to the order, the fields or the key
        // fails this check.
        assertEquals(DesUtils.encryptDes(h.getFirst("X-ACTION-NAME") + app.channel + h.getFirst("X-REQUEST-TIME"), "SIGN_KEY"),
                h.getFirst("X-SIGN"));
        assertEquals("2", h.getFirst("from"));
        assertEquals("23100", h.getFirst("version_code"));
        // Before a login is stored, no Authorization header is sent at all.
        assertNull(h.getFirst("Authorization"));

        // Storing the login's data makes the next request carry its token and customer id as
        // headers.
        UserSessionManager.setLogin(login.data);
        app.apiServices.miscApi.getUserInfo().toBlocking().single();
        h = last("Manage/userInfo").headers;
        assertEquals("demo-access-token", h.getFirst("Authorization"));
        assertEquals("10001", h.getFirst("X-Uhouzz-Cust-ID"));
        // The sourceApp parameter is still added after login, alongside the new headers.
        assertEquals("4", last("Manage/userInfo").params.get("sourceApp"));
    }

    /** A reply whose code is not 0 reaches the subscriber's onError as ApiException with the server's message. */
    @Test
    public void errorCodeBecomesApiException() {
        try {
            app.apiServices.apiService.login("13800000000", Md5Utils.md5("654321"), "86").toBlocking().single();
            fail("a wrong password must fail");
        } catch (ApiException e) {
            assertEquals("密码错误", e.getMessage());
            // Besides the server's message, the exception keeps the raw reply body in its string
            // field; here that body holds code 1.
            assertTrue(e.string.contains("\"code\":1"));
        }
    }

    /** Calls declared with a Cache-Control header are answered from the cache the second time; others are not. */
    @Test
    public void cacheControlRequestsAreCached() {
        String hot = "AirTicket/city/getHotCityList";
        app.apiServices.flightApi.getHotCityList("1").toBlocking().single();
        // n is taken after the first call, so only the second call is compared against it.
        int n = count(hot);
        Data<?> again = app.apiServices.flightApi.getHotCityList("1").toBlocking().single();
        // Equal counts mean the second reply never reached the server. The cached reply still
        // carries code 0.
        assertEquals(n, count(hot));
        assertTrue(again.string.contains("\"code\":0"));

        String located = "AirTicket/city/locationMapInfo";
        app.apiServices.flightApi.getLocationCityInfo("39.9,116.4").toBlocking().single();
        app.apiServices.flightApi.getLocationCityInfo("39.9,116.4").toBlocking().single();
        // The location call is declared without Cache-Control, so both calls reach the server and
        // the count is 2.
        assertEquals(2, count(located));
    }
}
