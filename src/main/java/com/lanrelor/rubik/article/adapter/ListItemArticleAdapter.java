/*
 * Binds article models to the platform's single-line list row and writes each article's title into
 * it. FactoryAdapter gets the layout id from getLayoutResource and a holder from createFactory.
 * The holder looks up the text view once, and init rewrites it for whichever item the row shows.
 */
package com.lanrelor.rubik.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.article.model.ListItemArticle;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemArticleAdapter extends FactoryAdapter<ListItemArticle> {

    public ListItemArticleAdapter(Context context, List<ListItemArticle> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResource() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected ViewHolderFactory<ListItemArticle> createFactory(View view) {
        return new ViewHolder(view);
    }

    /**
     * Keeps the row's text1 view so that a reused row needs no new lookup.
     */
    static class ViewHolder implements ViewHolderFactory<ListItemArticle> {
        final TextView title;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(android.R.id.text1);
        }

        @Override
        public void init(ListItemArticle item, int position, FactoryAdapter<ListItemArticle> adapter) {
            title.setText(item.title);
        }
    }
}
