/*
 * Wraps an activity's shared header, made of the title text and a small back button that finishes
 * the activity. Create it after setContentView, because the constructor looks up the views only
 * once. Each setter returns this, so calls can be chained.
 */
package zj.health.patient;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.resource.R;
import com.yaming.utils.ViewUtils;

public class HeaderView {
    private final TextView titleText;
    private final View backButton;

    public HeaderView(final Activity activity) {
        titleText = ButterKnife.findById(activity, R.id.header_title);
        backButton = ButterKnife.findById(activity, R.id.header_left_small);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public HeaderView setTitle(int res) {
        titleText.setText(res);
        return this;
    }

    public HeaderView setTitle(CharSequence title) {
        titleText.setText(title);
        return this;
    }

    /**
     * Only visibility changes here; until showBack or hideBack runs, the button keeps the
     * visibility the layout gives it.
     */
    public HeaderView showBack() {
        ViewUtils.setGone(backButton, false);
        return this;
    }

    public HeaderView hideBack() {
        ViewUtils.setGone(backButton, true);
        return this;
    }
}
