/*
 * Shows a hospital department list page in a JavaScript-enabled WebView and keeps a loading view
 * visible from page start until the page finishes or progress reaches 100. Links open inside the
 * same WebView, and Back steps through its history before closing the activity. The activity is
 * registered on the shared event bus only between onResume and onPause.
 */
package zj.health.patient.activitys;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrelor.qdyk.R;
import com.yaming.utils.ViewUtils;

import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class DepartmentListWebActivity extends BaseFragmentActivity {
    View loadingView;
    private WebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_1);
        this.webView = (WebView) findViewById(R.id.dc_webview);
        this.loadingView = findViewById(R.id.webview_loading);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ViewUtils.setGone(loadingView, false);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewUtils.setGone(loadingView, true);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // Hiding at full progress too means the loading view goes away even if
                    // onPageFinished arrives later.
                    ViewUtils.setGone(loadingView, true);
                }
            }
        });
        this.webView.loadUrl("http://cms.hospital.example/departments/index.jhtml?action=appview");
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // Back walks back through the page history while there is any. Only after
        // that does the activity close.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) finish();
            // Keys other than Back pass straight to the default handling; Back with no history
            // also calls finish first.
            returnValue = super.onKeyDown(keyCode, event);
        } else {
            this.webView.goBack();
            returnValue = true;
        }
        return returnValue;
    }

    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause so the activity is never registered twice after
        // returning to the foreground.
        BusProvider.getInstance().register(this);
    }

    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
}
