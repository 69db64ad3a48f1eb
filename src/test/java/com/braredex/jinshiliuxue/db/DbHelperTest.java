/*
 * Tests DbHelper's room and user storage on the SQLite file named by DBHelper, with a fresh App
 * from Screen.app() for each test. Between writes and reads, the tests null GreenDaoManager's
 * singleton by reflection. The next DbHelper call then reopens the database and reads rows from
 * disk, not objects kept in the old session. The upgrade test writes a version 1 file by hand
 * before any DbHelper call, so that first call runs the migrations.
 */
package com.braredex.jinshiliuxue.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.braredex.jinshiliuxue.App;
import com.braredex.jinshiliuxue.host.Screen;
import com.braredex.jinshiliuxue.util.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chat module's local rooms and users (DbHelper) on the database DBHelper opens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DbHelperTest {

    /**
     * A process opens the database once, for its one App; here each test has its own App and files, so the
     * manager opens them anew.
     */
    @Before
    @After
    public void forgetOpenedDatabase() throws Exception {
        // instance is static, so set(null, null) clears it without an object; if the field were
        // renamed, getDeclaredField would throw and every test would fail.
        Field instance = GreenDaoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What MessageHandler does for each message received, then what the chat screen does on opening it. */
    @Test
    public void unreadCountsAddUpAndReset() throws Exception {
        // Runs before any DbHelper call, so the App whose files the database uses exists first.
        Screen.app();
        for (int i = 0; i < 3; i++) {
            // The room row is saved only when missing, as on a first message; three passes give
            // one save and three increments, hence 3 below.
            if (DbHelper.loadRoom("room1") == null) {
                DbHelper.saveRoom(new TRoom("room1", 0, false, new Date(), false));
            }
            DbHelper.incrementUnread("room1");
        }
        // Incrementing a room with no row must neither throw nor create one, which the null check
        // below confirms.
        DbHelper.incrementUnread("unknown");
        forgetOpenedDatabase(); // as after a restart: read the rows, not the session's objects
        assertEquals(3, DbHelper.loadRoom("room1").getUnreadCount());
        assertNull(DbHelper.loadRoom("unknown"));

        // markRoomRead resets the count to 0 but leaves the row present and not deleted; it is
        // still the only room.
        DbHelper.markRoomRead("room1");
        forgetOpenedDatabase();
        assertEquals(0, DbHelper.loadRoom("room1").getUnreadCount());
        assertFalse(DbHelper.isRoomDeleted("room1"));
        assertEquals(1, DbHelper.loadAllRooms().size());
    }

    /** Users met in messages are kept once, a conversation's member list replaces them, logout clears all. */
    @Test
    public void usersSavedOnceReplacedAndCleared() throws Exception {
        Screen.app();
        DbHelper.saveUserIfAbsent(new ThirdPartUser("0", "u1", "小明", "a.png", 1));
        // The second call for u1 carries different values; reading back "小明" shows it was ignored
        // because a row already existed.
        DbHelper.saveUserIfAbsent(new ThirdPartUser("0", "u1", "别人", "b.png", 2));
        forgetOpenedDatabase();
        assertEquals("小明", DbHelper.loadThirdPartUser("u1").nickname);

        // Unlike saveUserIfAbsent, saveThirdPartUser overwrites nickname, avatar and identity_flag
        // of the existing u1.
        DbHelper.saveThirdPartUser(new ThirdPartUser("0", "u1", "小明明", "c.png", 2));
        forgetOpenedDatabase();
        ThirdPartUser user = DbHelper.loadThirdPartUser("u1");
        assertEquals("小明明", user.nickname);
        assertEquals("c.png", user.avatar);
        assertEquals(2, user.identity_flag);

        // A room is saved just before clearAll, so the empty room list proves rooms are cleared
        // too, not just users.
        DbHelper.saveRoom(new TRoom("room1", 1, false, new Date(), false));
        DbHelper.clearAll();
        assertNull(DbHelper.loadThirdPartUser("u1"));
        assertTrue(DbHelper.loadAllRooms().isEmpty());
    }

    /** A database of version 1 gets the columns of migrations 1 to 3 and keeps its rows. */
    @Test
    public void upgradeFromVersionOneKeepsRows() throws Exception {
        App app = Screen.app();
        File file = app.getDatabasePath(DBHelper.DB_NAME);
        // A fresh App's databases directory may not exist yet, and openOrCreateDatabase needs the
        // parent directory.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These version 1 tables have no delete flag in TROOM and no MEMONAME or
        // UHOUZZ_IDENTITY_FLAG in THIRD_PART_USER; the checks below rely on the upgrade adding
        // them.
        old.execSQL("CREATE TABLE \"TROOM\" (\"CONVERSATION_ID\" TEXT PRIMARY KEY NOT NULL ,"
                + "\"UNREAD_COUNT\" INTEGER NOT NULL ,\"DATE\" INTEGER,\"IS_AT\" INTEGER NOT NULL );");
        old.execSQL("CREATE TABLE \"THIRD_PART_USER\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"USER_ID\" TEXT,"
                + "\"NICKNAME\" TEXT,\"AVATAR\" TEXT);");
        old.execSQL("CREATE TABLE \"THIRD_PART_GROUP\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"AVATAR\" TEXT);");
        // Values go in column order: room1 with 2 unread, DATE 0 and IS_AT 0; then a user row with
        // ID "u1".
        old.execSQL("INSERT INTO TROOM VALUES (?, ?, ?, ?)", new Object[]{"room1", 2, 0L, 0});
        old.execSQL("INSERT INTO THIRD_PART_USER VALUES (?, ?, ?, ?)", new Object[]{"u1", "0", "小明", "a.png"});
        // The open helper compares this stored version with its own to choose which migrations to
        // run, here 1 through 3.
        old.setVersion(1);
        old.close();

        // The first DbHelper call opens and upgrades the file. Unread 2 survives, and getIsDelete
        // reading false shows how the added column reads for old rows.
        TRoom room = DbHelper.loadRoom("room1");
        assertEquals(2, room.getUnreadCount());
        assertFalse(room.getIsDelete());
        assertEquals("小明", DbHelper.loadThirdPartUser("u1").nickname);
        // Writes after the upgrade must use the new columns: the increment gives 3, and
        // identity_flag 2 is stored and read back.
        DbHelper.incrementUnread("room1");
        DbHelper.saveThirdPartUser(new ThirdPartUser("0", "u1", "小明", "a.png", 2));
        forgetOpenedDatabase();
        assertEquals(3, DbHelper.loadRoom("room1").getUnreadCount());
        assertEquals(2, DbHelper.loadThirdPartUser("u1").identity_flag);

        // The raw database is taken from the DAO session to check that the stored version is now 4
        // and the user table has both new columns.
        SQLiteDatabase db = (SQLiteDatabase) DbHelper.getDaoSession2().getDatabase().getRawDatabase();
        assertEquals(4, db.getVersion());
        Cursor c = db.rawQuery("SELECT * FROM THIRD_PART_USER", null);
        assertTrue(Arrays.asList(c.getColumnNames()).containsAll(Arrays.asList("MEMONAME", "UHOUZZ_IDENTITY_FLAG")));
        c.close();
    }
}
