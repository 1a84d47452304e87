/*
 * Collects a feedback message and a contact value, and keeps the submit button enabled only while
 * both fields hold non-blank text. On submit it checks that the contact is a phone number or an
 * email, then sends both through a FeedBackTask. The shared text watcher links the two edit fields
 * to the button. onClick reads the fields and builds the request, and the task's finish callback
 * does nothing here.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.more.task.FeedBackTask;
import com.umed.rubik.more.R;
import com.yaming.valid.ValidUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

public class FeedBackActivity extends BaseLoadingActivity implements View.OnClickListener {

    EditText contentEdit;

    EditText userInfoEdit;

    Button submitButton;

    String content;
    String contactWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        new HeaderView(this).setTitle(R.string.more_feedback);

        // A saved bundle exists only when the activity is being recreated; Bundles copies the
        // saved state back onto this activity before the views are looked up.
        if(null != savedInstanceState) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        contentEdit = ButterKnife.findById(this, R.id.feedback_content);
        userInfoEdit = ButterKnife.findById(this, R.id.feedback_userinfo);
        submitButton = ButterKnife.findById(this, R.id.feedback_submit);

        submitButton.setOnClickListener(this);
        // Both fields share one watcher, so an edit in either one re-evaluates the button state.
        contentEdit.addTextChangedListener(textWatcher);
        userInfoEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Trimming makes whitespace-only input count as empty; for example, "  " in either field gives
     * false and the button stays disabled.
     */
    private boolean isInputComplete() {
        return !TextUtils.isEmpty(contentEdit.getText().toString().trim())
                && !TextUtils.isEmpty(userInfoEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            content = contentEdit.getText().toString();
            contactWay = userInfoEdit.getText().toString();

            // The contact must pass one of the two validators, or nothing is sent and a toast is
            // shown instead. The content gets no check here beyond the non-blank test that enables
            // the button.
            if(ValidUtils.isPhone(contactWay) || ValidUtils.isEmail(contactWay)) {
                FeedBackTask task = new FeedBackTask(this, this);
                // the app name and version are appended to the feedback text
                task.request.add("content", content + AppContext.getInstance().getString(R.string.more_feedback_temp,
                        AppContext.getInstance().getApplicationInfo().loadLabel(AppContext.getInstance().getPackageManager()).toString(),
                        AppContext.httpConfig));
                task.request.add("contact_way", contactWay);
                task.request.execute();
            } else {
                Toaster.show(this, R.string.more_feedback_2);
            }
        }
    }

    /**
     * Completion of the feedback request triggers no further action in this activity.
     */
    @Override
    public final void onLoadFinish(Object obj) {}

    /**
     * Created with the instance, before onCreate runs, so it already exists when the listeners are
     * attached. It reads submitButton only when text changes, which is after the button has been
     * found.
     */
    private TextWatcher textWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start,
        int count, int after) {}
    
        @Override
        public void onTextChanged(CharSequence s, int start,
        int before, int count) {}
    
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(isInputComplete());
        }

    };

}
