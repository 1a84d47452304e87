package zj.health.patient.activitys.base;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {
}
