/*
 * Opens the database named by DB_NAME through the DaoMaster open helper and, on a version upgrade,
 * applies schema migrations held in a sorted map keyed by version. Each migration adds one column
 * with ALTER TABLE. The constructor registers the migrations, so they are in place before
 * onUpgrade can run.
 */
package com.braredex.jinshiliuxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.braredex.jinshiliuxue.db.dao.DaoMaster;

import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 数据库管理，创建，升级
 */
public class DBHelper extends DaoMaster.OpenHelper {

    public static final String DB_NAME = "uhouzz-db";
    /**
     * Static, so all instances share it; each constructor puts the same three keys again,
     * replacing the earlier entries.
     */
    private static final SortedMap<Integer, Migration> ALL_MIGRATIONS = new TreeMap<Integer, Migration>();

    public DBHelper(Context context) {
        super(context, DB_NAME, null);
        ALL_MIGRATIONS.put(1, new V1Migration());
        ALL_MIGRATIONS.put(2, new V1Migration2());
        ALL_MIGRATIONS.put(3, new V1Migration3());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * subMap(oldVersion, newVersion) keeps keys from oldVersion inclusive up to newVersion
     * exclusive, in ascending order; an upgrade from 1 to 3 runs keys 1 and 2, adding IS_DELETE to
     * TROOM and then MEMONAME to THIRD_PART_USER.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.d("Upgrading schema from version " + oldVersion + " to " + newVersion);

        // apply all migrations for this upgrade in turn
        executeMigrations(db, ALL_MIGRATIONS.subMap(oldVersion, newVersion).keySet());
    }

    // Execute migrations for all given version numbers.
    private void executeMigrations(SQLiteDatabase db, Set<Integer> versions) {
        for (int version : versions) {
            ALL_MIGRATIONS.get(version).migrate(db);
        }
    }

    /**
     * 更新数据库
     */
    public interface Migration {
        void migrate(SQLiteDatabase db);
    }

    /**
     * 若要升级，添加class
     */
    public class V1Migration implements Migration {
        @Override
        public void migrate(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE TROOM ADD COLUMN IS_DELETE");
        }
    }
    public class V1Migration2 implements Migration {
        @Override
        public void migrate(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE THIRD_PART_USER ADD COLUMN MEMONAME");
        }
    }
    public class V1Migration3 implements Migration {
        @Override
        public void migrate(SQLiteDatabase db) {
            db.execSQL("ALTER TABLE THIRD_PART_USER ADD COLUMN UHOUZZ_IDENTITY_FLAG");
        }
    }
}
