/*
 * Common base for activities that host support fragments; it adds no members.
 */
package zj.health.patient.activitys.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {
}
