/*
 * Shows the signed-in profile from the AppConfig values that LoginActivity saved: real name, the
 * stored user name in the phone view, ID card and treatment card. Four static flags decide which
 * sections are visible, and a click on the settings section signs the user out and closes the
 * screen.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.yaming.utils.ViewUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These default to false, so a section stays hidden unless its flag is set before onCreate
     * runs.
     */
    public static boolean showUserInfo;
    public static boolean showCard;
    public static boolean showRecord;
    public static boolean showSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        new HeaderView(this).showBack().setTitle(R.string.user_center_title);
        AppConfig config = AppConfig.getInstance(this);
        ViewUtils.setGone(ButterKnife.findById(this, R.id.user_info), !showUserInfo);
        ViewUtils.setGone(ButterKnife.findById(this, R.id.user_card), !showCard);
        ViewUtils.setGone(ButterKnife.findById(this, R.id.user_record), !showRecord);
        ViewUtils.setGone(ButterKnife.findById(this, R.id.user_setting), !showSetting);
        ((TextView) ButterKnife.findById(this, R.id.user_name)).setText(config.getSecureString("real_name"));
        ((TextView) ButterKnife.findById(this, R.id.user_phone)).setText(config.getUserName());
        ((TextView) ButterKnife.findById(this, R.id.user_id_card)).setText(config.getSecureString("id_card"));
        ((TextView) ButterKnife.findById(this, R.id.user_treate_card)).setText(config.getSecureString("treate_card"));
        // Only the settings section listens for clicks, so onClick does not check which view was
        // tapped.
        ButterKnife.findById(this, R.id.user_setting).setOnClickListener(this);
    }

    /**
     * Signing out only clears AppContext.loggedIn; the profile values in AppConfig stay in place.
     */
    @Override
    public void onClick(View v) {
        // 退出登录
        AppContext.loggedIn = false;
        finish();
    }
}
