package com.lanrelor.rubik.registration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.lanrelor.resource.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.*;

import zj.health.patient.AppTest;
import zj.health.patient.BusProvider;

public class RegistrationTest extends AppTest {

    static int rows(ListView l) {
        return l.getAdapter().getCount() - l.getFooterViewsCount();
    }

    static void tap(ListView l, int p) {
        l.performItemClick(l.getAdapter().getView(p, null, l), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText() + "";
    }

    static String text(ListView l, int p, int id) {
        return ((TextView) l.getAdapter().getView(p, null, l).findViewById(id)).getText() + "";
    }

    RegisterDepartListActivity departs() {
        var home = startHome();
        click(home, R.id.register);
        return next(home, RegisterDepartListActivity.class);
    }

    ListView list(Activity a, int id) {
        ListView l = a.findViewById(id);
        waitFor(() -> rows(l) > 0);
        return l;
    }

    Activity open(Activity d, int dept) {
        tap(list(d, android.R.id.list), dept);
        BusProvider.getInstance().unregister(d);
        return next(d, RegisterDoctorScheduleActivity.class);
    }

    ListView schedules(int dept) {
        return list(open(departs(), dept), R.id.list_view);
    }

    RegisterActivity form(int dept) {
        ListView l = schedules(dept);
        tap(l, 0);
        var n = next((Activity) l.getContext(), RegisterNoteActivity.class);
        click(n, R.id.register_note_agree);
        return next(n, RegisterActivity.class);
    }

    @Test
    public void departmentsPageFilterAndOpenSchedules() {
        var d = departs();
        ListView l = list(d, android.R.id.list);
        assertEquals(10, rows(l));
        tap(l, 10);
        waitFor(() -> rows(l) == 13);
        EditText search = d.findViewById(R.id.search_edit);
        search.setText("内科");
        assertEquals(3, rows(l));
        var empty = (TextView) ((ViewGroup) l.getParent()).getChildAt(1);
        assertFalse(empty.isShown());
        search.setText("牙科");
        assertEquals(0, rows(l));
        assertEquals("true" + d.getString(R.string.tip_no_searh_result), empty.isShown() + "" + empty.getText());
        click(d, R.id.search_quit);
        assertEquals(13, rows(l));
        assertEquals("2", open(d, 1).getIntent().getStringExtra("dept_id"));
    }

    @Test
    public void schedulesWithPositiveRemainingOnly() {
        ListView l = schedules(0);
        assertEquals(1, rows(l));
        assertEquals("2026-12-20 上午 剩余号源：5", text(l, 0, R.id.schedule_info));
    }

    void refused(Activity r, int msg) {
        click(r, R.id.submit);
        assertEquals(r.getString(msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formPrefilledValidatedSentAndShown() throws Exception {
        var c = AppConfig.getInstance(startHome());
        c.setUserName("13800138000");
        c.putSecureString("real_name", "张三");
        c.putSecureString("treate_card", "0001234567");
        c.putSecureString("id_card", "110105199003071239");
        assertEquals("7  15:00", text(form(1), R.id.register_serial));
        var r = form(0);
        assertEquals("张三0001234567110105199003071239138001380001  08:0015.0元", text(r, R.id.register_submit_name)
                + text(r, R.id.register_submit_treat_card) + text(r, R.id.register_submit_idcard)
                + text(r, R.id.register_submit_phone) + text(r, R.id.register_submit_doctor_admit_date)
                + text(r, R.id.register_submit_doctor_price));
        click(r, R.id.register_submit_doctor_admit_date);
        tap(shadowOf(r.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view), 2);
        assertEquals("3  09:00", text(r, R.id.register_submit_doctor_admit_date));
        r.idCardEdit.setText("1");
        refused(r, R.string.valid_idcard);
        r.idCardEdit.setText("110105199003071239");
        r.phoneEdit.setText("1");
        refused(r, R.string.valid_phone);
        r.phoneEdit.setText("13800138000");
        r.ageEdit.setText("100");
        refused(r, R.string.register_patient_age_tost);
        r.ageEdit.setText("30");
        click(r, R.id.submit);
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        var u = next(r, UserRegisterDetailActivity.class);
        assertEquals(1, u.getIntent().getIntExtra("type", 0));
        ListView l = u.findViewById(R.id.list_view);
        waitFor(() -> l.getAdapter() != null);
        assertEquals("3", text(l, 3, R.id.value));
        assertEquals(1, server.data().getJSONArray("registrations").length());
        r.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.isFinishing());
    }
}
