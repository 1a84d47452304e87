/*
 * Shows the registration notes. When the user taps agree, it forwards the schedule it received to
 * RegisterActivity and closes itself. The schedule is read from the incoming intent only at click
 * time. It is passed on whole and also as separate doctor, department, syhs and jzsd extras.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class RegisterNoteActivity extends BaseActivity implements View.OnClickListener {

    // 挂号页面是否显示性别
    public static boolean showGender;
    // 预约时段是否不显示时间
    public static boolean hideTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_note);
        new HeaderView(this).showBack().setTitle(R.string.register_note_title);
        ButterKnife.findById(this, R.id.register_note_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent must carry a schedule extra; without it the field reads below throw.
        ListItemRegisterDoctorSchedule schedule = getIntent().getParcelableExtra("schedule");
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("schedule", schedule);
        intent.putExtra("doctorName", schedule.doctorName);
        intent.putExtra("doctorPosition", schedule.doctorPosition);
        intent.putExtra("deptName", schedule.deptName);
        intent.putExtra("doctorSyhs", schedule.syhs);
        intent.putExtra("doctorJzsd", schedule.jzsd);
        startActivity(intent);
        // finish removes the notes page, so going back from RegisterActivity skips it.
        finish();
    }
}
