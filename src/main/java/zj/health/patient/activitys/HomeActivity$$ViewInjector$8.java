package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;

import com.lanrelor.resource.AppConfig;

class HomeActivity$$ViewInjector$8 implements View.OnClickListener {
    final HomeActivity activity;

    HomeActivity$$ViewInjector$8(HomeActivity a) {
        activity = a;
    }

    public void onClick(View view0) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("url", "http://wap.hospital.example/satisfaction.htm?hospitalId=" + AppConfig.hospitalId);
        activity.startActivity(intent);
    }
}
