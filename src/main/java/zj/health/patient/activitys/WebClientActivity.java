/*
 * Shows a web page in a WebView with JavaScript enabled, loading the url extra when one is given
 * and the hospital disclaimer page from AppConfig otherwise.
 */
package zj.health.patient.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.resource.AppConfig;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class WebClientActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_client);
        new HeaderView(this).setTitle(R.string.web_title);
        webView = ButterKnife.findById(this, R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // links stay inside this web view
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty one.
        webView.loadUrl(TextUtils.isEmpty(url) ? AppConfig.hospitalDisclaimerUrl : url);
    }
}
