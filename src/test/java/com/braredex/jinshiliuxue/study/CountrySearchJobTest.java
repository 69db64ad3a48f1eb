/*
 * Checks that the country search screen shows the hot countries while the box is empty, searches
 * by keyword while typing, and returns to the hot countries when the box is cleared, reading each
 * list through its adapter.
 */
package com.braredex.jinshiliuxue.study;

import android.app.Activity;
import android.widget.ListView;

import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.ui.activity.CountrySearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 选意向国家：空白时列出热门国家，输入时按关键字搜索，清空后回到热门国家
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CountrySearchJobTest {
    private ApiStubServer server;

    @Before
    public void setUp() {
        Screen.app();
        server = Screen.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typingSearchesCountriesAndClearingShowsTheHotOnes() throws Exception {
        // createIntent needs a Context, so a bare Activity built by Robolectric serves as the
        // caller.
        Activity search = Screen.launch(CountrySearchActivity.createIntent(Robolectric.buildActivity(Activity.class).get()));
        ListView list = (ListView) Screen.find(search, "search_result");
        // Three hot countries come from the stub server when the screen opens.
        assertEquals(3, list.getAdapter().getCount());

        Screen.type(search, "et_search", " 英 ");
        ApiStubServer.Request sent = server.requests().get(server.requests().size() - 1);
        assertEquals("bservice/Api/get/application/org_country_seach", sent.path);
        // The keyword is trimmed of its surrounding spaces before it is sent.
        assertEquals("英", sent.params.get("searchKey"));
        assertTrue(Screen.texts(search.getWindow().getDecorView()).contains("是不是他们？"));
        assertEquals(1, list.getAdapter().getCount());

        // Clearing the box requests the hot list again and restores its heading and its three
        // entries.
        Screen.type(search, "et_search", "");
        assertEquals("bservice/Api/get/application/org_hot_country", server.requests().get(server.requests().size() - 1).path);
        assertTrue(Screen.texts(search.getWindow().getDecorView()).contains("热门国家"));
        assertEquals(3, list.getAdapter().getCount());
    }
}
