package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;

import com.lanrelor.rubik.report.ReportMainActivity;

class HomeActivity$$ViewInjector$5 implements View.OnClickListener {
    final HomeActivity activity;

    HomeActivity$$ViewInjector$5(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ReportMainActivity.class));
    }
}
