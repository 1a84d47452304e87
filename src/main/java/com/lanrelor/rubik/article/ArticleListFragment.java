/*
 * Shows one category's articles as a paged list and opens a tapped article's url in
 * WebClientActivity. newInstance stores the category id in the arguments. onCreate reads it back
 * into classId, and createLoader then adds it to the ArticleListTask request, so the id has to be
 * read before the loader is made. ListItemArticleAdapter draws the rows over the list that
 * createList returns.
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.article.adapter.ListItemArticleAdapter;
import com.lanrelor.rubik.article.model.ListItemArticle;
import com.lanrelor.rubik.article.task.ArticleListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

public class ArticleListFragment extends PagedItemFragment {
    /**
     * Filled from the arguments Bundle in onCreate, so it is restored when the framework recreates
     * the fragment.
     */
    long classId;

    public static ArticleListFragment newInstance(long classId) {
        ArticleListFragment f = new ArticleListFragment();
        Bundle b = new Bundle();
        b.putLong("class_id", classId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        classId = getArguments().getLong("class_id");
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        ArticleListTask task = new ArticleListTask(getActivity(), this);
        task.request.add("class_id", classId);
        return task;
    }

    @Override
    protected FactoryAdapter createAdapter(List list) {
        return new ListItemArticleAdapter(getActivity(), list);
    }

    @Override
    public void onListItemClick(ListView lv, View v, int pos, long id) {
        super.onListItemClick(lv, v, pos, id);
        // Acts only when the base class reports items as clickable. The cast to ListItemArticle
        // holds because the list is filled with ArticleListTask's parsed articles.
        if (isItemClickable()) {
            ListItemArticle item = (ListItemArticle) lv.getItemAtPosition(pos);
            Intent i = new Intent(getActivity(), WebClientActivity.class);
            i.putExtra("url", item.url);
            startActivity(i);
        }
    }
}
