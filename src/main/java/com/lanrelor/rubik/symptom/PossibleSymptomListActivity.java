/*
 * Lists the possible symptom names of one class as plain text rows, read from the possible_symptom
 * table of the local health database. The caller supplies class_name for the header title and
 * class_id for the query.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.healthpedia.HealthCategoryActivity;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class PossibleSymptomListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_list);
        new HeaderView(this).setTitle(getIntent().getStringExtra("class_name"));
        // A missing class_id extra falls back to 0, which matches only rows stored with class_id
        // 0.
        long classId = getIntent().getLongExtra("class_id", 0);
        ListView list = ButterKnife.findById(this, R.id.health_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                HealthCategoryActivity.query(AppContext.healthDbPath,
                        "SELECT name FROM possible_symptom WHERE class_id = ? ORDER BY _id",
                        new String[]{String.valueOf(classId)})));
    }
}
