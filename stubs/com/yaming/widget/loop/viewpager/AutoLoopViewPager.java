// Stand-in for the yaming widget library, which no registry serves: a ViewPager that, while
// started, turns to the next page (wrapping) every 3 seconds, moves the focused dot to the current
// page and shows the page title in a note text.
package com.yaming.widget.loop.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoLoopViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    private final Handler handler = new Handler();
    private TextView noteText;
    private int focusedRes;
    private int normalRes;
    private boolean change;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (change) {
                    for (int i = 0; i < dots.size(); i++) {
                        dots.get(i).setImageResource(i == position ? focusedRes : normalRes);
                    }
                }
                showNote(position);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        showNote(0);
    }

    private void showNote(int position) {
        PagerAdapter adapter = getAdapter();
        if (noteText != null && adapter != null && position < adapter.getCount()) {
            noteText.setText(adapter.getPageTitle(position));
        }
    }

    public void setNoteText(TextView noteText) {
        this.noteText = noteText;
    }

    public void setFocused(int drawableRes) {
        focusedRes = drawableRes;
    }

    public void setNormal(int drawableRes) {
        normalRes = drawableRes;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public void addDot(ImageView dot) {
        dots.add(dot);
    }

    public void removeDots() {
        dots.clear();
    }

    public void startLoop() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL_MS);
    }

    public void stopLoop() {
        handler.removeCallbacks(next);
    }
}
