/*
 * Shows hospital pages in a WebView, with two buttons that switch between the introduction URL and
 * the disclaimer URL from AppConfig. The static flags showDetail and showDisclaimer must be set
 * before the activity starts. They decide which buttons stay visible and which page loads first.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;
import com.yaming.utils.ViewUtils;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class HospitalWebDetailActivity extends BaseActivity implements View.OnClickListener {
    // 是否显示医院介绍
    public static boolean showDetail;
    // 是否显示免责声明
    public static boolean showDisclaimer;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_client);
        new HeaderView(this).setTitle(R.string.hospital_title);
        webView = ButterKnife.findById(this, R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        View detail = ButterKnife.findById(this, R.id.web_detail);
        View disclaimer = ButterKnife.findById(this, R.id.web_disclaimer);
        ViewUtils.setGone(detail, !showDetail);
        ViewUtils.setGone(disclaimer, !showDisclaimer);
        detail.setOnClickListener(this);
        disclaimer.setOnClickListener(this);
        // The introduction loads first when showDetail is true; otherwise the disclaimer loads
        // first.
        webView.loadUrl(showDetail ? AppConfig.hospitalDetailUrl : AppConfig.hospitalDisclaimerUrl);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than web_detail loads the disclaimer.
        webView.loadUrl(v.getId() == R.id.web_detail ? AppConfig.hospitalDetailUrl : AppConfig.hospitalDisclaimerUrl);
    }
}
