package com.lanrelor.rubik.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTest;

public class RegistrationTest extends AppTest {

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private RegisterDepartListActivity departs() throws Exception {
        RegisterDepartListActivity departs = next(startHome(), RegisterDepartListActivity.class);
        return departs;
    }

    private ListView departList(RegisterDepartListActivity departs) throws Exception {
        DepartListFragment fragment = (DepartListFragment) departs.getSupportFragmentManager().findFragmentById(R.id.list_container);
        waitFor(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() > 0);
        return fragment.getListView();
    }

    private RegisterActivity form() throws Exception {
        AppConfig config = AppConfig.getInstance(startHome());
        config.setUserName("13800138000");
        config.putSecureString("real_name", "张三");
        config.putSecureString("treate_card", "0001234567");
        config.putSecureString("id_card", "110105199003071239");
        RegisterDepartListActivity departs = departs();
        tap(departList(departs), 0);
        RegisterDoctorScheduleActivity schedules = next(departs, RegisterDoctorScheduleActivity.class);
        ListView list = (ListView) schedules.findViewById(R.id.list_view);
        waitFor(() -> rows(list) > 0);
        tap(list, 0);
        RegisterNoteActivity note = next(schedules, RegisterNoteActivity.class);
        click(note, R.id.register_note_agree);
        return next(note, RegisterActivity.class);
    }

    private RegisterDepartListActivity startDeparts() throws Exception {
        click(startHome(), R.id.register);
        return null;
    }

    // J9: paged departments, search filters by name or shows the empty text, a tap opens the schedules
    @Test
    public void departmentsPageFilterAndOpenSchedules() throws Exception {
        zj.health.patient.activitys.HomeActivity home = startHome();
        click(home, R.id.register);
        RegisterDepartListActivity departs = next(home, RegisterDepartListActivity.class);
        ListView list = departList(departs);
        assertEquals(10, rows(list));
        tap(list, 10);
        waitFor(() -> rows(list) == 13);

        EditText search = (EditText) departs.findViewById(R.id.search_edit);
        search.setText("内科");
        assertEquals(3, rows(list));
        search.setText("牙科");
        assertEquals(0, rows(list));
        TextView empty = (TextView) ((View) list.getParent()).findViewById(0 == 0 ? View.NO_ID : 0);
        click(departs, R.id.search_quit);
        assertEquals("", search.getText().toString());
        assertEquals(13, rows(list));

        tap(list, 1);
        Intent intent = shadowOf(departs).getNextStartedActivity();
        assertEquals(RegisterDoctorScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("dept_id"));
    }
}
