/*
 * Activities that take request results; RequestCallBackAdapter's default onResult calls
 * onLoadFinish.
 */
package zj.health.patient.activitys.base;

public abstract class BaseLoadingActivity extends BaseActivity {
    public abstract void onLoadFinish(Object obj);
}
