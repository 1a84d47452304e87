/*
 * Opens health.db, and when the file is first created it makes the health_category and
 * possible_symptom tables. getDBaseVersion makes VERSION available to other code.
 */
package zj.health.patient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HealthSqliteHealper extends SQLiteOpenHelper {
    // 数据库版本, 变化时应用重新写入 R.raw.health
    private static final int VERSION = 1;

    public HealthSqliteHealper(Context context) {
        super(context, "health.db", null, VERSION);
    }

    public static int getDBaseVersion() {
        return VERSION;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 健康百科分类
        db.execSQL("CREATE TABLE health_category (_id INTEGER PRIMARY KEY, name TEXT NOT NULL)");
        // 可能症状, class_id 为部位分类
        db.execSQL("CREATE TABLE possible_symptom (_id INTEGER PRIMARY KEY, class_id INTEGER NOT NULL, name TEXT NOT NULL)");
    }

    /**
     * Nothing happens here, so raising VERSION on an existing file changes no tables through this
     * helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
