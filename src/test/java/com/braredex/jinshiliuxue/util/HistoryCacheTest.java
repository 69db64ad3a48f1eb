/*
 * Checks the stored search history of the flight screen through HistoryCache, using
 * SearchParamBean entries that differ only in their city codes. Entries are added with a limit of
 * three, and the newest or repeated search must come first. The list must survive a reload and
 * appear in that order in the shared preferences file on disk. Removing the key must leave an
 * empty list.
 */
package com.braredex.jinshiliuxue.util;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.data.SearchParamBean;
import com.braredex.jinshiliuxue.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HistoryCacheTest {

    private static SearchParamBean search(String from, String to) {
        SearchParamBean bean = new SearchParamBean();
        bean.startCityCode = from;
        bean.arriveCityCode = to;
        return bean;
    }

    /** The flight screen's search history: newest first, a repeated search moves up, at most 3, kept on disk. */
    @Test
    public void searchHistoryOrderLimitAndPersistence() throws Exception {
        App app = Screen.app();
        String key = "searchParamBeanData";
        List<SearchParamBean> history = HistoryCache.getList(app, key, SearchParamBean.class);
        assertTrue(history.isEmpty());
        for (String to : new String[]{"LAX", "LHR", "SYD", "NYC"}) {
            // With a limit of 3, the four searches leave NYC, SYD, LHR, and LAX, the oldest, is
            // dropped.
            HistoryCache.addToHistory(app, key, history, search("BJS", to), 3);
        }
        // LHR is already stored, so adding it again moves it to the front, giving LHR, NYC, SYD,
        // with no duplicate.
        HistoryCache.addToHistory(app, key, history, search("BJS", "LHR"), 3);

        List<SearchParamBean> saved = HistoryCache.getList(app, key, SearchParamBean.class);
        assertEquals(3, saved.size());
        assertEquals("LHR", saved.get(0).arriveCityCode);
        assertEquals("NYC", saved.get(1).arriveCityCode);
        assertEquals("SYD", saved.get(2).arriveCityCode);
        // history.get(0) exists only because addToHistory also updates the list passed in. The
        // start time must survive the save and reload unchanged.
        assertEquals(history.get(0).getStartTime(), saved.get(0).getStartTime());

        // Queued SharedPreferences writes are flushed before the XML file is read from disk.
        android.app.QueuedWork.waitToFinish();
        String file = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/history_cache.xml").toPath()), "UTF-8");
        // The stored order is checked by where each city code first appears in the file; LAX must
        // be gone.
        assertTrue(file, file.indexOf("LHR") < file.indexOf("NYC") && file.indexOf("NYC") < file.indexOf("SYD") && !file.contains("LAX"));

        // After removal, getList must return an empty list.
        HistoryCache.removeHistory(app, key);
        assertTrue(HistoryCache.getList(app, key, SearchParamBean.class).isEmpty());
    }
}
