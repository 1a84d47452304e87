package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;

import com.lanrelor.rubik.registration.RegisterDepartListActivity;

class HomeActivity$$ViewInjector$7 implements View.OnClickListener {
    final HomeActivity activity;

    HomeActivity$$ViewInjector$7(HomeActivity a) {
        activity = a;
    }

    public void onClick(View view0) {
        activity.startActivity(new Intent(activity, RegisterDepartListActivity.class));
    }
}
