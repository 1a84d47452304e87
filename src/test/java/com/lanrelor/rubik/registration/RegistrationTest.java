/*
 * Walks the registration flow against the test server: the department list with paging and search,
 * a department's schedules, the note page, and the registration form with its prefill, validation,
 * submission and leave confirmation. Small static helpers read rows and texts, and the instance
 * helpers chain the steps, each one building the activity the previous click started through next.
 * Every tap and click idles the main looper, so the click's handlers have run before anything is
 * asserted.
 */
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

    /**
     * Counts data rows only, because the adapter count includes footer rows such as a load-more
     * row: 11 adapter rows with one footer give 10.
     */
    static int rows(ListView listView) {
        return listView.getAdapter().getCount() - listView.getFooterViewsCount();
    }

    static void tap(ListView listView, int position) {
        // Builds the row view through the adapter so the click has a real view, then idles the
        // looper so the item handler's work is done.
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText() + "";
    }

    static String text(ListView listView, int position, int id) {
        return ((TextView) listView.getAdapter().getView(position, null, listView).findViewById(id)).getText() + "";
    }

    RegisterDepartListActivity departs() {
        var home = startHome();
        click(home, R.id.register);
        return next(home, RegisterDepartListActivity.class);
    }

    ListView list(Activity activity, int id) {
        ListView listView = activity.findViewById(id);
        waitFor(() -> rows(listView) > 0);
        return listView;
    }

    Activity open(Activity departActivity, int dept) {
        tap(list(departActivity, android.R.id.list), dept);
        BusProvider.getInstance().unregister(departActivity);
        return next(departActivity, RegisterDoctorScheduleActivity.class);
    }

    ListView schedules(int dept) {
        return list(open(departs(), dept), R.id.list_view);
    }

    RegisterActivity form(int dept) {
        ListView scheduleList = schedules(dept);
        tap(scheduleList, 0);
        var note = next((Activity) scheduleList.getContext(), RegisterNoteActivity.class);
        click(note, R.id.register_note_agree);
        return next(note, RegisterActivity.class);
    }

    @Test
    public void departmentsPageFilterAndOpenSchedules() {
        var departActivity = departs();
        ListView departList = list(departActivity, android.R.id.list);
        assertEquals(10, rows(departList));
        // Position 10 is one past the ten data rows, so the tap hits the load-more footer and
        // fetches the next page, bringing the total to 13.
        tap(departList, 10);
        waitFor(() -> rows(departList) == 13);
        // the last page is in: no load-more row is left
        assertEquals(0, departList.getFooterViewsCount());
        EditText search = departActivity.findViewById(R.id.search_edit);
        search.setText("内科");
        assertEquals(3, rows(departList));
        // The list's parent holds the empty-text view as its second child; it stays hidden while
        // the filter matches rows and shows the no-result tip when it matches none.
        var empty = (TextView) ((ViewGroup) departList.getParent()).getChildAt(1);
        assertFalse(empty.isShown());
        search.setText("牙科");
        assertEquals(0, rows(departList));
        assertEquals("true" + departActivity.getString(R.string.tip_no_searh_result), empty.isShown() + "" + empty.getText());
        click(departActivity, R.id.search_quit);
        assertEquals(13, rows(departList));
        // Position 1 holds the department with id 2, which reaches the schedule page as a string
        // extra.
        assertEquals("2", open(departActivity, 1).getIntent().getStringExtra("dept_id"));
    }

    @Test
    public void schedulesWithPositiveRemainingOnly() {
        ListView scheduleList = schedules(0);
        // Only schedules with a positive remaining count are listed, one row here, and no
        // load-more footer is left.
        assertEquals(1, rows(scheduleList));
        assertEquals(0, scheduleList.getFooterViewsCount());
        assertEquals("2026-12-20 上午 剩余号源：5", text(scheduleList, 0, R.id.schedule_info));
    }

    void refused(Activity registerActivity, int message) {
        click(registerActivity, R.id.submit);
        assertEquals(registerActivity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formPrefilledValidatedSentAndShown() throws Exception {
        // A user name and secure profile values are stored before any form is built, so both forms
        // below prefill from them.
        var config = AppConfig.getInstance(startHome());
        config.setUserName("13800138000");
        config.putSecureString("real_name", "张三");
        config.putSecureString("treate_card", "0001234567");
        config.putSecureString("id_card", "110105199003071239");
        // Department 1's form is built only to check its serial text; the form from department 0
        // is the one that is filled and submitted.
        assertEquals("7  15:00", text(form(1), R.id.register_serial));
        var registerActivity = form(0);
        assertEquals("张三0001234567110105199003071239138001380001  08:0015.0元",
                text(registerActivity, R.id.register_submit_name)
                + text(registerActivity, R.id.register_submit_treat_card)
                + text(registerActivity, R.id.register_submit_idcard)
                + text(registerActivity, R.id.register_submit_phone)
                + text(registerActivity, R.id.register_submit_doctor_admit_date)
                + text(registerActivity, R.id.register_submit_doctor_price));
        click(registerActivity, R.id.register_submit_doctor_admit_date);
        // Opening the time field shows a popup list, and tapping its third row changes the shown
        // time.
        tap(shadowOf(registerActivity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view), 2);
        assertEquals("3  09:00", text(registerActivity, R.id.register_submit_doctor_admit_date));
        // Each invalid value is refused and then set back to a valid one before the next check, so
        // only one rule fails at a time.
        registerActivity.idCardEdit.setText("1");
        refused(registerActivity, R.string.valid_idcard);
        registerActivity.idCardEdit.setText("110105199003071239");
        registerActivity.phoneEdit.setText("1");
        refused(registerActivity, R.string.valid_phone);
        registerActivity.phoneEdit.setText("13800138000");
        registerActivity.ageEdit.setText("100");
        refused(registerActivity, R.string.register_patient_age_tost);
        registerActivity.ageEdit.setText("30");
        click(registerActivity, R.id.register_rg_b);
        registerActivity.nameEdit.setText("张小三");
        registerActivity.treatCardEdit.setText("0007654321");
        click(registerActivity, R.id.submit);
        waitFor(() -> shadowOf(registerActivity).peekNextStartedActivity() != null);
        var detail = next(registerActivity, UserRegisterDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("type", 0));
        ListView detailList = detail.findViewById(R.id.list_view);
        waitFor(() -> detailList.getAdapter() != null);
        assertEquals("3", text(detailList, 3, R.id.value));
        assertEquals(1, server.data().getJSONArray("registrations").length());
        var registration = server.data().getJSONArray("registrations").getJSONObject(0);
        // The stored registration carries guard_id_type 2 followed by a guard_id_no equal to the
        // id card entered.
        assertEquals("2110105199003071239", registration.get("guard_id_type") + registration.getString("guard_id_no"));
        // Back asks for confirmation, and the dialog's positive button (id -1) finishes the form.
        registerActivity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registerActivity.isFinishing());
    }
}
