/*
 * Robolectric test that moves through the report, assay, examination, registration and feedback
 * screens, types or picks values, recreates each activity and then waits until those values, or
 * the rows loaded for them, show again. Each next screen is built by openNext from the intent that
 * the previous activity started, so steps must run in order and each started intent is used once.
 * The home activity from startHome and the server's data come from AppTest, and the report
 * controller is reused after its first recreate.
 */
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

    /**
     * Takes the intent the activity last started and builds that class with it, running setup to
     * the resumed state. Pass id 0 when the activity was already started by other means, as at 65
     * and 72. If nothing was started, intent is null and getComponent throws.
     */
    ActivityController<Activity> openNext(Activity from, int id) throws Exception {
        if (id != 0) click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * Returns the same activity so that calls can chain, as at 58 and 79.
     */
    Activity type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        return activity;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so a
     * short value such as "37" also matches longer texts that contain it.
     */
    boolean shows(Activity activity, String text) {
        var found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    void waitForTexts(Activity activity, String... texts) {
        for (String text : texts) waitFor(() -> shows(activity, text));
    }

    /**
     * The month in updateDate is zero-based, so 10 is November, which is why 61 expects
     * "2026-11-01" and "2026-11-30". onClick with -1, which is DialogInterface.BUTTON_POSITIVE,
     * sends the date to the listener as the OK button would.
     */
    void pickDate(Activity activity, int id, int day) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2026, 10, day);
        dialog.onClick(dialog, -1);
    }

    // card, dates, report, schedule and typed values stay on recreate
    @Test
    public void screensKeepStateWhenRecreated() throws Exception {
        String cardNo = "0001234567";
        var home = startHome();
        var controller = openNext(home, R.id.report);
        pickDate(type(controller.get(), R.id.et_card_no, cardNo), R.id.et_endtime, 30);
        pickDate(controller.get(), R.id.et_starttime, 1);
        // recreate swaps a new instance into the controller, so only the returned activity
        // reflects the restored state.
        var reportMain = controller.recreate().get();
        waitForTexts(reportMain, cardNo, "2026-11-01", "2026-11-30");
        var assayList = openNext(reportMain, R.id.submit).recreate().get();
        waitForTexts(assayList, cardNo, "A1002  " + cardNo);
        // The server filters the list by card and by the picked date range, so A1003 must be left
        // out.
        org.junit.Assert.assertFalse(shows(assayList, "A1003"));
        ((ListView) assayList.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        waitForTexts(openNext(assayList, 0).recreate().get(), "A1001", "白细胞");

        // After the recreate the card is typed again, so what this step checks is that the chosen
        // examination tab survives and that submit opens the examination list instead of the assay
        // list.
        click(reportMain, R.id.report_tab_examination);
        reportMain = type(controller.recreate().get(), R.id.et_card_no, cardNo);
        waitForTexts(openNext(reportMain, R.id.submit).recreate().get(), cardNo, "E2002");

        // The schedule comes from the server's first schedule, so the date expected at 76 is that
        // entry's date.
        home.startActivity(new Intent(home, RegisterActivity.class).putExtra("doctorName", "王明").putExtra("schedule",
                new ListItemRegisterDoctorSchedule(server.data().getJSONArray("schedules").getJSONObject(0))));
        controller = openNext(home, 0);
        type(controller.get(), R.id.register_submit_patient_age, "37");
        waitForTexts(controller.recreate().get(), "王明", "2026-12-20", "37");

        controller = openNext(openNext(home, R.id.more).get(), R.id.more_feedback);
        type(type(controller.get(), R.id.feedback_content, "好"), R.id.feedback_userinfo, "a@b.cn");
        waitForTexts(controller.recreate().get(), "好", "a@b.cn");
    }
}
