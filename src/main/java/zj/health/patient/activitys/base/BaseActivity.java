package zj.health.patient.activitys.base;

import android.app.Activity;

/**
 * 页面基类
 */
public abstract class BaseActivity extends Activity {
}
