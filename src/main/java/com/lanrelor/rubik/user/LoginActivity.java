/*
 * Signs the user in with phone and password through the L001 api and stores the returned profile
 * in AppConfig. Each submit click sends a fresh request whose callback targets this activity, so
 * the inherited onResult delivers the parsed "user" object to onLoadFinish. That method saves the
 * profile, marks AppContext as logged in and closes the screen.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.AppContext;
import com.yaming.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.base.BaseLoadingActivity;

public class LoginActivity extends BaseLoadingActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText passwordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        new HeaderView(this).showBack().setTitle(R.string.login_title);
        phoneEdit = ButterKnife.findById(this, R.id.login_phone);
        passwordEdit = ButterKnife.findById(this, R.id.login_password);
        ButterKnife.findById(this, R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new callback and request are built per click, so repeated taps send repeated requests.
        AppHttpRequest request = new AppHttpRequest(this, new RequestCallBackAdapter(this, this) {
            @Override
            public Object parse(JSONObject json) {
                // Only the "user" object is passed on, and the rest of the answer is dropped.
                return json.optJSONObject("user");
            }
        });
        request.api = "L001";
        request.add("phone", phoneEdit.getText().toString());
        request.add("password", passwordEdit.getText().toString());
        request.request();
    }

    @Override
    public void onLoadFinish(Object obj) {
        JSONObject user = (JSONObject) obj;
        AppConfig config = AppConfig.getInstance(this);
        // 用户名是加密密钥, 先保存
        config.setUserName(user.optString("user_name"));
        // Identity fields go through putSecureString, while user_sex is stored with plain
        // putString.
        config.putSecureString("real_name", user.optString("real_name"));
        config.putSecureString("treate_card", user.optString("treate_card"));
        config.putSecureString("id_card", user.optString("id_card"));
        config.putString("user_sex", user.optString("user_sex"));
        AppContext.loggedIn = true;
        finish();
    }
}
