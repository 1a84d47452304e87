/*
 * Runs the home screen: a looping picture pager with indicator dots and a caption, plus entry
 * buttons bound by the injector. onCreate first shows pictures saved earlier through
 * HomePageConfig, then requests fresh ones under api LB001. On success it saves them, reloads
 * pageConfigs, rebuilds the adapter and redraws the dots. It also checks for an app update, loops
 * the pager only while resumed, closes when a new intent carries exit=true, and needs two quick
 * Back presses to leave.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.qdyk.R;
import com.lanrelor.rubik.AppContext;
import com.lanrelor.rubik.HomePageConfig;
import com.lanrelor.rubik.adapter.HomePagerAdapter;
import com.lanrelor.rubik.symptom.PossibleSymptomListActivity;
import com.yaming.httpclient.RequestCallback;
import com.yaming.httpclient.adapter.AppHttpRequest;
import com.yaming.widget.loop.viewpager.AutoLoopViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.utils.Toaster;

public class HomeActivity extends Activity {
    TextView noteText;
    ImageButton loginButton;
    AutoLoopViewPager pager;
    ImageView firstDot;
    TableRow dotRow;
    HomePagerAdapter adapter;

    private long lastBackPressTime;
    /**
     * Filled by HomePageConfig.loadTopPictures and passed to each HomePagerAdapter built here;
     * onSuccess clears and refills this same object.
     */
    SparseArray pageConfigs = new SparseArray();
    private long exitIntervalMs = 50;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // Injection must come before any pager or dotRow use below, and it throws if a required
        // view is missing from layout_home.
        ButterKnife.inject(this);
        this.pager.setNoteText(this.noteText);
        HomePageConfig.loadTopPictures(this, this.pageConfigs);
        this.adapter = new HomePagerAdapter(this, this.pageConfigs);
        this.pager.setAdapter(this.adapter);
        this.pager.setFocused(R.drawable.bg_dot_focused);
        this.pager.setNormal(R.drawable.bg_dot_normal);
        this.pager.setChange(true);
        // A count of zero draws nothing, because updateDots skips counts of zero or less.
        updateDots(this.pageConfigs.size());
        AppHttpRequest request = new AppHttpRequest(this, new RequestCallback() {
            public final void onFinish() {
            }

            public final void onError(Message msg) {
            }

            public final Object parse(JSONObject json) {
                // The raw JSON is passed on unchanged, so onSuccess casts its output back to
                // JSONObject.
                return json;
            }

            public final int getLoadingResId() {
                return 0;
            }

            public final int getErrorResId(int i) {
                return 0;
            }

            public final void onSuccess(Object output) {
                // optJSONArray yields null when list is absent or not an array, which the dot
                // count below handles.
                JSONArray array = ((JSONObject) output).optJSONArray("list");
                HomePageConfig.saveTopPictures(getApplicationContext(), array);
                if (HomeActivity.this.pageConfigs != null) {
                    HomeActivity.this.pageConfigs.clear();
                }
                HomePageConfig.loadTopPictures(HomeActivity.this, HomeActivity.this.pageConfigs);
                HomeActivity.this.adapter = new HomePagerAdapter(HomeActivity.this, HomeActivity.this.pageConfigs);
                HomeActivity.this.pager.setAdapter(HomeActivity.this.adapter);
                HomeActivity.this.pager.setFocused(R.drawable.bg_dot_focused);
                HomeActivity.this.pager.setNormal(R.drawable.bg_dot_normal);
                HomeActivity.this.pager.setChange(true);
                // With no list, three dots are drawn whatever pageConfigs holds; for example, an
                // empty array gives 3 dots and an array of 5 entries gives 5.
                if (array == null || array.length() <= 0) {
                    HomeActivity.this.updateDots(3);
                } else {
                    HomeActivity.this.updateDots(array.length());
                }
                HomeActivity.this.adapter.refresh();
            }
        });
        request.api = "LB001";
        request.add("client_type", 0);
        request.send();
        UpdateUitl.checkUpdate(this, false);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another screen can close the home screen by sending it an intent with the boolean extra
        // exit set to true.
        if (intent != null && intent.getBooleanExtra("exit", false)) {
            finish();
        }
    }

    protected void onResume() {
        super.onResume();
        this.pager.startLoop();
        // The image is chosen on every resume, so a login or logout done on another screen shows
        // on return.
        if (AppContext.loggedIn) {
            this.loginButton.setImageResource(R.drawable.btn_user_logined_selector);
        } else {
            this.loginButton.setImageResource(R.drawable.btn_user_unlogin_selector);
        }
    }

    protected void onPause() {
        super.onPause();
        this.pager.stopLoop();
    }

    public void selftest(View v) {
        Intent intent = new Intent(this, PossibleSymptomListActivity.class);
        intent.putExtra("class_id", 8L);
        intent.putExtra("class_name", getString(R.string.symptom_possible_eye));
        startActivity(intent);
    }

    // A second back press within 3 seconds closes the activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the tip. Presses at t
            // and t+2000 ms finish the activity, while presses at t and t+3000 ms only show the
            // tip again. Keys other than Back return false.
            if (System.currentTimeMillis() - this.lastBackPressTime >= 3000) {
                this.lastBackPressTime = System.currentTimeMillis();
                Toaster.show(this, R.string.exit_tip);
                returnValue = true;
            } else {
                finish();
            }
        }
        return returnValue;
    }

    final void updateDots(int count) {
        // A count of zero or less leaves the existing dots untouched.
        if (count > 0) {
            // Both the row and the pager's own dot list are cleared so repeated calls, as after a
            // refresh, don't stack dots.
            this.dotRow.removeAllViews();
            this.pager.removeDots();
            int i = 0;
            while (i < count) {
                ImageView imageview = new ImageView(this);
                imageview.setAdjustViewBounds(true);
                // The first dot starts focused to match page 0.
                if (i == 0) {
                    imageview.setImageResource(R.drawable.bg_dot_focused);
                } else {
                    imageview.setImageResource(R.drawable.bg_dot_normal);
                }
                // Each dot is 15 by 15 pixels with a 7 pixel left gap.
                TableRow.LayoutParams linearParams = new TableRow.LayoutParams(15, 15);
                linearParams.leftMargin = 7;
                linearParams.gravity = Gravity.CENTER_VERTICAL;
                this.dotRow.addView(imageview, linearParams);
                // Each dot is handed to the pager as well as shown in the row; the pager was given
                // the focused and normal drawables beforehand.
                this.pager.addDot(imageview);
                i++;
            }
        }
    }
}
