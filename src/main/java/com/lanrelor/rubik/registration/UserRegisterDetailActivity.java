/*
 * Fetches one registration record by the intent's id and shows it as label and value rows. The
 * request callback returns the raw JSON, and onLoadFinish receives it. There, each key in KEYS is
 * paired with the label at the same index of register_detail_labels, so the two arrays must keep
 * the same order. The labels array must be at least as long as KEYS.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yaming.httpclient.adapter.AppHttpRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

public class UserRegisterDetailActivity extends BaseLoadingActivity {

    // 详情项对应的字段
    private static final String[] KEYS = {"dept_name", "doctor_name", "pre_date", "source", "name", "phone", "card_no", "pat_card_no"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_detail);
        new HeaderView(this).showBack().setTitle(R.string.register_detail_title);
        AppHttpRequest request = new AppHttpRequest(this, new RequestCallBackAdapter(this, this) {
            @Override
            public Object parse(JSONObject json) {
                return json;
            }
        });
        request.api = "G002007";
        request.add("id", getIntent().getStringExtra("id"));
        request.request();
    }

    @Override
    public void onLoadFinish(Object obj) {
        JSONObject json = (JSONObject) obj;
        String[] labels = getResources().getStringArray(R.array.register_detail_labels);
        ArrayList<KeyValueModel> rows = new ArrayList<KeyValueModel>();
        // Example: KEYS[2] is pre_date, so the third label gets json's pre_date value. A missing
        // key gives optString's default rather than an error.
        for (int i = 0; i < KEYS.length; i++) {
            rows.add(new KeyValueModel(labels[i], json.optString(KEYS[i])));
        }
        ListView listView = ButterKnife.findById(this, R.id.list_view);
        listView.setAdapter(new DetailKeyValueAdapter(this, rows));
    }
}
