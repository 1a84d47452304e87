package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;

import com.lanrelor.rubik.more.MoreMainActivity;

class HomeActivity$$ViewInjector$9 implements View.OnClickListener {
    final HomeActivity activity;

    HomeActivity$$ViewInjector$9(HomeActivity a) {
        activity = a;
    }

    public void onClick(View view0) {
        activity.startActivity(new Intent(activity, MoreMainActivity.class));
    }
}
