// Stand-in for the yaming widget library, which no registry serves: a popup list under an anchor
// view; the list (listViewId) sits in the given layout, each row is itemLayoutId with its text in
// itemTextId, at most visibleCount rows show at once, and a tap calls itemClickListener and closes.
package com.yaming.widget.titlepup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TitlePopup {
    public int visibleCount;
    public int listViewId;
    public int itemLayoutId;
    public int itemTextId;
    public OnItemOnClickListener itemClickListener;

    private final Context context;
    private final int layoutRes;
    private final List<ActionItem> items = new ArrayList<ActionItem>();
    private final PopupWindow window;

    public TitlePopup(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
        window = new PopupWindow(context);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setItems(String[] texts) {
        items.clear();
        for (String text : texts) {
            items.add(new ActionItem(text));
        }
    }

    public void setWidth(int dp) {
        window.setWidth((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public void show(View anchor, View v) {
        View content = LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        ListView list = (ListView) content.findViewById(listViewId);
        List<CharSequence> titles = new ArrayList<CharSequence>();
        for (ActionItem item : items) {
            titles.add(item.title);
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, itemLayoutId, itemTextId, titles);
        list.setAdapter(adapter);
        if (visibleCount > 0 && titles.size() > visibleCount) {
            View row = adapter.getView(0, null, list);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            list.getLayoutParams().height = (row.getMeasuredHeight() + list.getDividerHeight()) * visibleCount;
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(items.get(position), position);
                }
                window.dismiss();
            }
        });
        window.setContentView(content);
        window.showAsDropDown(anchor);
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
