/*
 * Common base for the app's plain activities; it adds no members to Activity.
 */
package zj.health.patient.activitys.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
