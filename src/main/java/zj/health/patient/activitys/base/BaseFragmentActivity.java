package zj.health.patient.activitys.base;

import android.support.v4.app.FragmentActivity;

/**
 * 含 Fragment 的页面基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
