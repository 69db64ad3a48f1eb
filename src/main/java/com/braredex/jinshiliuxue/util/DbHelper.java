/*
 * Wraps the DAO session from GreenDaoManager with helpers for rooms and for third-party users and
 * groups. Each call fetches the session again through getDaoSession2. The room helpers read and
 * change the unread count and deleted flag stored on TRoom rows.
 */
package com.braredex.jinshiliuxue.util;

import com.braredex.jinshiliuxue.db.GreenDaoManager;
import com.braredex.jinshiliuxue.db.TRoom;
import com.braredex.jinshiliuxue.db.ThirdPartGroup;
import com.braredex.jinshiliuxue.db.ThirdPartUser;
import com.braredex.jinshiliuxue.db.dao.DaoSession;

import java.util.List;

public class DbHelper {

    public static TRoom loadRoom(String objectId) {
        return getDaoSession2().getTRoomDao().load(objectId);
    }

    public static DaoSession getDaoSession2() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    public static void saveRoom(TRoom tRoom) {
        // insertOrReplace overwrites any existing row with the same key, so this also works for
        // new rooms.
        getDaoSession2().getTRoomDao().insertOrReplace(tRoom);
    }

    public static void saveRooms(List<TRoom> tRoomList) {
        // Writes the whole list in one transaction.
        getDaoSession2().getTRoomDao().insertOrReplaceInTx(tRoomList);
    }

    public static ThirdPartUser loadThirdPartUser(String objectId) {
        return getDaoSession2().getThirdPartUserDao().load(objectId);
    }

    public static ThirdPartGroup loadThirdPartGroup(String objectId) {
        return getDaoSession2().getThirdPartGroupDao().load(objectId);
    }

    public static List<TRoom> loadAllRooms() {
        return getDaoSession2().getTRoomDao().loadAll();
    }

    public static void saveThirdPartUser(ThirdPartUser user) {
        getDaoSession2().getThirdPartUserDao().insertOrReplace(user);
    }

    public static void saveUserIfAbsent(ThirdPartUser user) {
        // Looks the user up by user.id and inserts only when no row exists, so an existing stored
        // user is left unchanged.
        ThirdPartUser u = loadThirdPartUser(user.id);
        if (u == null) {
            getDaoSession2().getThirdPartUserDao().insert(user);
        }
    }

    public static void clearAll() {
        // Empties all three tables: rooms, third-party users and third-party groups.
        getDaoSession2().getTRoomDao().deleteAll();
        getDaoSession2().getThirdPartUserDao().deleteAll();
        getDaoSession2().getThirdPartGroupDao().deleteAll();
    }

    public static void markRoomRead(String roomId) {
        // An unknown roomId is ignored; only an existing row has its unread count reset to 0.
        TRoom tRoom = loadRoom(roomId);
        if (tRoom != null) {
            tRoom.setUnreadCount(0);
            getDaoSession2().getTRoomDao().update(tRoom);
        }
    }

    public static void incrementUnread(String roomId) {
        // Adds one to the stored count. An unknown roomId is ignored rather than creating a row.
        TRoom tRoom = loadRoom(roomId);
        if (tRoom != null) {
            tRoom.setUnreadCount(tRoom.getUnreadCount() + 1);
            saveRoom(tRoom);
        }
    }

    public static boolean isRoomDeleted(String roomId) {
        TRoom tRoom = loadRoom(roomId);
        if (tRoom != null) {
            return tRoom.getIsDelete();
        }
        // A room with no local row reports not deleted.
        return false;
    }
}
