/*
 * Loads the article categories from the server, shows one radio tab per category, and puts an
 * ArticleListFragment for the checked tab into the container. The request's parse step pulls the
 * "list" array, and onResult hands it to showCategories. That method builds the tabs and fills
 * classIds in the same order. Tab ids start at 1, so onCheckedChanged maps a checked id back to
 * classIds by subtracting one.
 */
package com.lanrelor.rubik.article;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ArticleTabCategroryActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup tabs;
    // 标签序号(从1开始)对应的分类id
    final ArrayList<Long> classIds = new ArrayList<Long>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_category);
        new HeaderView(this).setTitle(R.string.article_title);
        tabs = ButterKnife.findById(this, R.id.article_tabs);
        // The listener is set before any tab exists, so the check call in showCategories is what
        // triggers the first fragment load.
        tabs.setOnCheckedChangeListener(this);

        AppHttpRequest request = new AppHttpRequest(this, new RequestCallBackAdapter(this, this) {
            @Override
            public Object parse(JSONObject json) {
                return json.optJSONArray("list");
            }

            @Override
            public void onResult(Object result) {
                showCategories((JSONArray) result);
            }
        });
        request.api = "A001";
        request.request();
    }

    void showCategories(JSONArray list) {
        // A missing list leaves the group empty, and no fragment is shown.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            RadioButton tab = new RadioButton(this);
            // Example: the second category has i = 1, gets id 2, and onCheckedChanged then reads
            // classIds.get(1).
            tab.setId(i + 1);
            tab.setText(item.optString("name"));
            classIds.add(item.optLong("id"));
            tabs.addView(tab);
        }
        // Checking tab 1 fires onCheckedChanged, which loads the first category's articles.
        if (!classIds.isEmpty()) {
            tabs.check(1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // replace drops the previous category's fragment, so the container only ever holds one
        // list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, ArticleListFragment.newInstance(classIds.get(checkedId - 1))).commit();
    }
}
