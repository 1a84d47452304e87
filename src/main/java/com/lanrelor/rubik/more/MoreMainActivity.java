/*
 * Shows the More screen: a version label and four entries, all routed through one click handler
 * that switches on the view id. Service terms open WebClientActivity. The update entry goes
 * through UpdateUitl unless test mode is on. Feedback opens FeedBackActivity, and the article
 * button hands a fixed address to the system viewer.
 */
package com.lanrelor.rubik.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.UpdateUitl;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * More
 *
 */
public class MoreMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled once in onCreate from the version_info string, formatted with AppContext.httpConfig.
     */
    TextView versionText;
    private final String weixinUrl = "http://article.example/s?__biz=EXAMPLE&mid=1&idx=1&sn=example&scene=4#wechat_redirect";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more);
        versionText = ButterKnife.findById(this, R.id.more_version_name);

        ButterKnife.findById(this, R.id.more_service_role).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_update).setOnClickListener(this);
        ButterKnife.findById(this, R.id.more_feedback).setOnClickListener(this);

        ButterKnife.findById(this, R.id.btn_weixin).setOnClickListener(this);
        new HeaderView(this).hideBack().setTitle(R.string.more_title);
        // Uses the same httpConfig value that FeedBackActivity appends to feedback text, so the
        // label and sent feedback report the same value.
        versionText.setText(getString(R.string.version_info, AppContext.httpConfig));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.more_service_role) {
            startActivity(new Intent(this, WebClientActivity.class));
        }
        else if (v.getId() == R.id.more_update) {

            // In test mode a long demo-version toast is shown instead. The early return is what
            // keeps UpdateUitl from running.
            if (AppConfig.testMode) {
                Toast.makeText(MoreMainActivity.this, "当前版本是Demo演示版", Toast.LENGTH_LONG).show();
                return;
            }

            UpdateUitl.checkUpdate(this, true);
        }
        else if (v.getId() == R.id.more_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));
        }
        else if (v.getId() == R.id.btn_weixin) {
            // An implicit ACTION_VIEW intent lets the system choose whichever installed app can
            // open the address; this activity never loads it itself.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri weixinUri = Uri.parse(weixinUrl);
            intent.setData(weixinUri);
            startActivity(intent);
        }
    }
}
