package zj.health.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.lanrelor.qdyk.R;
import com.lanrelor.rubik.registration.RegisterActivity;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StateTest extends AppTest {

    ActivityController<Activity> go(Activity a, int id) throws Exception {
        if (id != 0) click(a, id);
        Intent i = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity((Class) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    Activity set(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        return a;
    }

    boolean has(Activity a, String s) {
        var v = new ArrayList<View>();
        a.getWindow().getDecorView().findViewsWithText(v, s, 1);
        return !v.isEmpty();
    }

    void see(Activity a, String... s) {
        for (String x : s) waitFor(() -> has(a, x));
    }

    void date(Activity a, int id, int d) {
        click(a, id);
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(2026, 10, d);
        p.onClick(p, -1);
    }

    // J20: card, dates, report, schedule and typed values stay on recreate
    @Test
    public void screensKeepStateWhenRecreated() throws Exception {
        String k = "0001234567";
        var home = startHome();
        var c = go(home, R.id.report);
        date(set(c.get(), R.id.et_card_no, k), R.id.et_endtime, 30);
        date(c.get(), R.id.et_starttime, 1);
        var m = c.recreate().get();
        see(m, k, "2026-11-01", "2026-11-30");
        var l = go(m, R.id.submit).recreate().get();
        see(l, k, "A1002  " + k);
        org.junit.Assert.assertFalse(has(l, "A1003"));
        ((ListView) l.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        see(go(l, 0).recreate().get(), "A1001", "白细胞");

        click(m, R.id.report_tab_examination);
        m = set(c.recreate().get(), R.id.et_card_no, k);
        see(go(m, R.id.submit).recreate().get(), k, "E2002");

        home.startActivity(new Intent(home, RegisterActivity.class).putExtra("doctorName", "王明").putExtra("schedule",
                new ListItemRegisterDoctorSchedule(server.data().getJSONArray("schedules").getJSONObject(0))));
        c = go(home, 0);
        set(c.get(), R.id.register_submit_patient_age, "37");
        see(c.recreate().get(), "王明", "2026-12-20", "37");

        c = go(go(home, R.id.more).get(), R.id.more_feedback);
        set(set(c.get(), R.id.feedback_content, "好"), R.id.feedback_userinfo, "a@b.cn");
        see(c.recreate().get(), "好", "a@b.cn");
    }
}
