/*
 * Lists health category names read from a local SQLite file at AppContext.healthDbPath, ordered by
 * _id. query is a general helper: it opens the file read-only, runs any SQL with its bind args,
 * and returns the first column of every row as strings.
 */
package com.lanrelor.rubik.healthpedia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppContext;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class HealthCategoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_list);
        new HeaderView(this).setTitle(R.string.healthpedia_title);
        ListView list = ButterKnife.findById(this, R.id.health_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                query(AppContext.healthDbPath, "SELECT name FROM health_category ORDER BY _id", null)));
    }

    // 读取第一列
    public static ArrayList<String> query(String path, String sql, String[] args) {
        ArrayList<String> rows = new ArrayList<String>();
        // The database is opened and closed on every call, on the caller's thread, which here is
        // the UI thread during onCreate.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery(sql, args);
        // A query with no rows returns an empty list, so the screen shows no entries.
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return rows;
    }
}
