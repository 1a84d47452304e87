package zj.health.patient.activitys.base;

/**
 * 带网络加载结果的页面基类
 */
public abstract class BaseLoadingActivity extends BaseActivity {
    public abstract void onLoadFinish(Object obj);
}
